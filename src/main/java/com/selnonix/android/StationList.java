/*
 * Shows station_names as a tappable list. A list position equals the station index, so a tap
 * passes it straight to the service's play and then closes this screen.
 */
package com.selnonix.android;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Lists the stations; a tap plays that station and returns to the screen before. */
public class StationList extends BaseActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.station_names)));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Before the service is connected, a tap is ignored and the list stays open.
				if (radioService != null) {
					radioService.play(position);
					finish();
				}
			}
		});
		setContentView(list);
	}

}
