/*
 * Calls GameState.tickGame, then sleeps a second, repeating until running is set to false. On an
 * interrupt it restores the thread's interrupt flag and keeps looping.
 */
package com.teldelin.chinaidioms;

public final class GameLoop implements Runnable
{
	public boolean running = true;
	
	private Dioms activity;
	
	public GameLoop(Dioms root)
	{
		activity = root;
	}
	
	/* ---- tick the state of the game ---- */
	
	public final void run()
	{
		while(running)
		{
			
			activity.gameState.tickGame();
			System.out.println("----------------i am runing in GameThread------------"	);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
					
		}
	}
}
