/*
 * Builds the launcher list from three asset XML files, one per channel, and opens
 * ListClassActivity for a tapped row. onCreate parses each file through get_list_by_xml, keeps
 * each channel's distinct values in first-seen order, and fills rows and titles in step, so a list
 * position indexes both. onListItemClick reads rows by that position to fill the class_id and name
 * extras.
 */
package com.ant.streetchic;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

/**
 * The launcher: lists each channel's distinct names from its asset XML and opens ListClassActivity
 * with that row's class_id and name.
 */
public class MainActivity extends ListActivity {
	
	// class_id 1 city, 2 dress, 3 valua: the field that ListClassActivity matches, and its file
	String[] fields = {"city", "dress", "valua"};
	String[] channels = {"城市频道:", "服饰频道:", "点评频道:"};
	/**
	 * One entry per list row, holding class_id and the name, in the same order as the adapter's
	 * titles.
	 */
	List<String[]> rows = new ArrayList<String[]>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> titles = new ArrayList<String>();
		for(int i=0;i<fields.length;i++) {
			// Channel index 0, 1, 2 becomes class_id "1", "2", "3".
			String class_id = String.valueOf(i + 1);
			//频道内不重复的名称
			Set<String> names = new LinkedHashSet<String>();
			for(Map<String, Object> map : get_list_by_xml(fields[i] + ".xml")) {
				// A missing field becomes the string "null"; the LinkedHashSet drops repeats and
				// keeps first-seen order.
				names.add(String.valueOf(map.get(fields[i])));
			}
			for(String name : names) {
				rows.add(new String[]{class_id, name});
				titles.add(channels[i] + name);
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
	
	//解析xml文档，返回全部记录
	protected List<Map<String, Object>> get_list_by_xml(String xml_name) {
		ListContentHandler handler = new ListContentHandler();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// On a parse or asset failure the catch below still lets the entries collected so far
			// be returned.
			spf.newSAXParser().parse(getAssets().open(xml_name), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handler.get_list();
	}
	
	//列表点击：打开该频道
	@Override
	protected void onListItemClick(ListView l, View v, int pos, long id) {
		Intent intent = new Intent(this, ListClassActivity.class);
		// Element 0 is class_id and element 1 the name, as stored by onCreate.
		intent.putExtra("class_id", rows.get(pos)[0]);
		intent.putExtra("name", rows.get(pos)[1]);
		startActivity(intent);
	}
}
