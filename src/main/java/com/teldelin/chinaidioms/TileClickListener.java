package com.teldelin.chinaidioms;

import android.view.View;
import android.widget.AdapterView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

 final class TileClickListener implements AdapterView.OnItemClickListener
{

	 final Dioms rootActivity;
	
	TileClickListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}
	
	 /**
	  * Toggles a tile. Picking the fourth tile checks the four choices against the round's idioms.
	  */
	 public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
	
		int idx = 0;
		
		rootActivity.playSound(0);
	
		/* ---- toggle cell state ---- */
		
		View tempView = view.findViewById(R.id.txt_log);

		
		/* ---- reset cell state ---- */
		if(rootActivity.idioms.get(position).selected)
		{				
			tempView.setBackgroundDrawable(GameState.unselectedBg);
			rootActivity.idioms.get(position).selected = false;		
			
			/* ---- remove existing ---- */
			for (idx = 0; idx < rootActivity.gameState.chosenTiles.size(); idx++)
			{
				// ChosenTile.position holds the MenuItem2 position, which equals the grid
				// position, so this finds the tile being deselected.
				if (rootActivity.gameState.chosenTiles.get(idx).position == position)
				{
					rootActivity.gameState.chosenTiles.remove(idx);
					return;
				}
			}
		}
		
		/* ---- set new state ---- */
		else
		{	
			/* ---- four tiles already selected, return abruptly ---- */
			if (rootActivity.gameState.chosenTiles.size() == 4)
			{
				rootActivity.playSound(2);
				GameState.resultCode = 3;
				return;
			}
			
			tempView.setBackgroundDrawable(GameState.selectedBg);
			rootActivity.idioms.get(position).selected = true;
					
			
			rootActivity.gameState.chosenTiles.add(new ChosenTile(view, rootActivity.idioms.get(position).position,rootActivity.idioms.get(position).text));			
			/* ---- check available tiles for match ---- */
			
			if (rootActivity.gameState.chosenTiles.size() < 4)
				return;

			// Keys are joined in pick order, so the characters must be picked in the idiom's
			// order.
			if (rootActivity.gameState.checkAnswer())
			{					
				/* ---- remove tiles ---- */
				for (idx = 0; idx < rootActivity.gameState.chosenTiles.size(); idx++)
				{
					rootActivity.gameState.chosenTiles.get(idx).view.setVisibility(View.INVISIBLE);
				}
				
				rootActivity.playSound(1);
				// addMatchScore reads selectedIndex, so it must run before anything moves it to
				// another card.
				rootActivity.gameState.addMatchScore();
				
			
				/* ---color selected tiles --- */
				rootActivity.statusView.invalidate();
				
				/* ---- complete match, reveal hint ---- */
				rootActivity.showHint();	
				
				// Cleared last so the next four picks start fresh. Hidden tiles keep selected set
				// to true.
				rootActivity.gameState.chosenTiles.clear(); 							

			}
			else
			{
				/* ---- incorrect selection ---- */
				rootActivity.playSound(2);
				// All four tiles stay chosen on a wrong answer, so further picks are refused until
				// one is deselected.
				GameState.resultCode = 3;
				
				rootActivity.statusView.invalidate();
			}
		}
}
}
