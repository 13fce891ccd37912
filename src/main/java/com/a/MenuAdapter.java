/*
 * Feeds a fixed four-entry menu to a list or grid. Each position pairs the title at that index
 * with the icon at the same index, and every call inflates a fresh row from menu_item.
 */
package com.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.boboplayer.R;

public class MenuAdapter extends BaseAdapter{

	/**
	 * Titles and icons are parallel arrays whose lengths must stay equal, since getCount counts
	 * titles while getView indexes both.
	 */
	private static String[] titles={"模式","关于","隐藏","退出"};
	private static int[] icons={R.drawable.meun_setup,
			R.drawable.meun_about,
			R.drawable.meun_syn,
			R.drawable.meun_exit};
	Context context;
	LayoutInflater inflater;
	
	public MenuAdapter(Context context){
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than a menu entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view=inflater.inflate(R.layout.menu_item, null);
		ImageView imageView=(ImageView)view.findViewById(R.id.imageview);
		TextView textView=(TextView)view.findViewById(R.id.textview);
		imageView.setImageResource(icons[position]);
		textView.setText(titles[position]);
		return view;
	}
}
