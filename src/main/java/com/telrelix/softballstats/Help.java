package com.telrelix.softballstats;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the string whose resource id arrives in the extra "desc"; the close button finishes it.
 */
public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		TextView helpText = (TextView) findViewById(R.id.help_text_field);
		helpText.setText(getIntent().getIntExtra("desc", R.string.update));
		Button close = (Button) findViewById(R.id.help_close_button);
		close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				finish();
			}
		});
	}
}
