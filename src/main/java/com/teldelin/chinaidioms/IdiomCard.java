package com.teldelin.chinaidioms;

 /**
  * One idiom of the round. matched is set once its four tiles have been picked in order.
  */
 final class IdiomCard 
{

	public int index;
	
	public String word;
	
	public String mean;
	
	public boolean matched;
	
	 public IdiomCard(int i, String text, String meaning) 
	{
		index = i;	
		word = text;
		mean = meaning;
	}
}
