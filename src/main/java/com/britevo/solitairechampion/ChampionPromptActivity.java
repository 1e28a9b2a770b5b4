/*
 * Shows the champion prompt screen on top of CrimsonActivity's setup and wires its rate and close
 * buttons to listeners that receive this activity.
 */
package com.britevo.solitairechampion;

import android.os.Bundle;
import android.widget.ImageButton;

public class ChampionPromptActivity extends CrimsonActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.champion_prompt);

		ImageButton rateButton = (ImageButton) findViewById(R.id.rate_button);
		rateButton.setOnClickListener(new RateButtonListener(this));
		ImageButton closeButton = (ImageButton) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new ChampionCloseListener(this));
	}
}
