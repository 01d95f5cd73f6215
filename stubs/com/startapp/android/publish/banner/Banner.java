/* Stand-in for the StartApp SDK's banner (com.startapp.android.publish.banner), which no registry here serves: a plain view that says what it stands for. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {

	public Banner(Context context) {
		super(context);
		setText("StartApp banner");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
