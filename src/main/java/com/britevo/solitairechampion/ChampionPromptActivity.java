package com.britevo.solitairechampion;

import android.os.Bundle;
import android.widget.ImageButton;

public class ChampionPromptActivity extends CrimsonActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.champion_prompt);

		ImageButton rateButton = (ImageButton) findViewById(ViewIds.rate_button);
		rateButton.setOnClickListener(new RateButtonListener(this));
		ImageButton closeButton = (ImageButton) findViewById(ViewIds.close_button);
		closeButton.setOnClickListener(new ChampionCloseListener(this));
	}
}
