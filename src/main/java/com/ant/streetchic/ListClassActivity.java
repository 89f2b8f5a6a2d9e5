/*
 * Shows a list of street-photo entries for one channel, chosen by the class_id extra (1, 2 or 3)
 * and filtered by the name extra. onCreate reads both extras. getData then parses that channel's
 * XML asset through get_list_by_xml, keeps the records whose channel field equals name, replaces
 * each image file name with a decoded Bitmap and numbers every kept row. get_fields and get_xml
 * map class_id to the shown column and the asset file, and a ViewBinder draws the Bitmaps. Tapping
 * a row opens ViewStarActivity with that row's id and class_id.
 */
package com.ant.streetchic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ListClassActivity extends Activity {
	
	Animation alpha_anim;
	int star_id = 0;
	/**
	 * Holds the last decoded icon; get_bmp returns this field, so when opening an icon throws, the
	 * previous bitmap is returned, or null if none was decoded yet.
	 */
	Bitmap bmp=null;
	String name="";
	String class_id = "";
	String[] from = {};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		
		Intent intent = getIntent();
		// class_id must parse as an integer, since getData, get_fields, get_xml and set_title all
		// pass it to Integer.valueOf.
		class_id = intent.getStringExtra("class_id");
		name = intent.getStringExtra("name");
		
		alpha_anim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);
		LinearLayout linear  = (LinearLayout)findViewById(R.id.layout_main);
		linear.startAnimation(alpha_anim);
		//从xml初始化列表
		final ListView listView = (ListView)findViewById(R.id.toplistview);
		// The column keys from get_fields pair by position with star_name and star_img, so the text
		// field goes to the name view and "img" to the image view.
		final SimpleAdapter adapter = new SimpleAdapter(
				this, getData(), 
				R.layout.toplist, this.get_fields(), 
				new int[] {R.id.star_name,R.id.star_img}
			);
		listView.setAdapter(adapter);
		//设置图片视图，进行回调
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			//重写bind来替换文本/bmp
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				// Returning false lets SimpleAdapter bind every other value, such as the text
				// column, in its default way.
				if((view instanceof ImageView) && (data instanceof Bitmap)) {
					ImageView head = (ImageView)view;
					Bitmap bmp = (Bitmap)data;
					head.setImageBitmap(bmp);
					return true;
				} else {
					return false;
				}
			}
		});
		
		//列表点击监听
		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					//监听
					public void onItemClick(AdapterView<?> parent, View view, int pos, long rowId) {
						//得到列表数据
						List<Map<String, Object>> list = getData();
						//得到关键字(id)
						String id = String.valueOf(list.get(pos).get("id"));
						
						// getData parses the asset again here, so pos indexes the same filtered
						// order the adapter was built from; the record's id and the channel are
						// passed to ViewStarActivity.
						Intent starIntent = new Intent();
						starIntent.putExtra("id", id);
						starIntent.putExtra("class_id", class_id);
						starIntent.setClass(ListClassActivity.this, ViewStarActivity.class);
						startActivity(starIntent);
					}
			});
		
		set_title();
	}
	
	/*
	 * 获取列表数据
	 */
	protected List<Map<String, Object>> getData() {
		//获取解析xml后的列表
		List<Map<String, Object>> xml_list =  get_list_by_xml();
		//初始化返回结构
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		
		Boolean flag = false;
		// count starts at 1 and rises only on a match, so rows are numbered 1, 2, 3 within the
		// filtered list, not by their place in the XML.
		int count = 1;

		// For a class_id outside 1 to 3 no case matches, is_match stays false, and the list comes
		// back empty.
		for(int i=0;i<xml_list.size();i++) {
			Boolean is_match = false;
			//得到每一个记录
			map = xml_list.get(i);
			//判断是否满足条件
			switch(Integer.valueOf(class_id)) {
			case 1:
				is_match = name.equals(String.valueOf(map.get("city")));
				break;
			case 2:
				is_match = name.equals(String.valueOf(map.get("dress")));
				break;
			case 3:
				is_match = name.equals(String.valueOf(map.get("valua")));
				break;
			}
				
			if(is_match) {
				// img changes from a file name string to a Bitmap, which the ViewBinder then
				// draws; the text fields gain the running number, e.g. the second match for city
				// "X" shows "X街拍 2".
				map.put("img",this.get_bmp(String.valueOf(map.get("img"))));
				map.put("city",map.get("city") + "街拍 " + count);
				map.put("dress",map.get("dress") + " " + count);
				map.put("valua",map.get("valua") + " " + count);
				
				list.add(map);
				count++;
			}
		}
 		
		return list;
	}
	
	/*
	* 开始解析xml文档，返回获取到的列表
	*/		
	protected List<Map<String, Object>> get_list_by_xml() {
		//获取工厂
		SAXParserFactory spf = SAXParserFactory.newInstance();	
		spf.setNamespaceAware(true);
		try {
			//进行解析
			SAXParser sp = spf.newSAXParser();	
			XMLReader xr = sp.getXMLReader();

			//注册自定义处理函数
			ListContentHandler handler = new ListContentHandler();
			xr.setContentHandler(handler);
			try {
				// get_xml picks city.xml, dress.xml or valua.xml from the assets root; for an
				// unknown class_id it returns an empty name.
				xr.parse(new InputSource(getAssets().open(get_xml(class_id))));
				return handler.get_list();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		// Reached only when opening or parsing throws, so the caller receives null.
		return null;
		
	}	
	
	/*
	 * 转换文件名为bmp
	 */
	protected Bitmap get_bmp(String imgname) {
		// Turns e.g. "12.jpg" into the asset path icons/r12.png: strip ".jpg", prefix "r", append
		// ".png".
		if(imgname.contains(".jpg"))
			imgname = imgname.replace(".jpg", "");
		imgname = "r" + imgname;
		
		try {
			InputStream in = getAssets().open("icons/"+imgname+".png");
			bmp = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
	/*
	 * 回调need的字段
	 */
	protected String[] get_fields() {
		// The two keys pair by position with star_name and star_img in onCreate; an unknown
		// class_id returns null.
		String[] from=null;
		switch(Integer.valueOf(class_id)) {
		case 1:
			from = new String[]{"city","img"};
			break;
		case 2:
			from = new String[]{"dress","img"};
			break;
		case 3:
			from = new String[]{"valua","img"};
			break;
		}
		return from;
	}
	
	protected String get_xml(String class_id) {
		String xml_name="";
		switch(Integer.valueOf(class_id)) {
		case 1:
			xml_name="city.xml";
			break;
		case 2:
			xml_name="dress.xml";
			break;
		case 3:
			xml_name="valua.xml";
			break;				
		}
		return xml_name;
	}
	
	protected void set_title() {
		String title = null;
		switch(Integer.valueOf(class_id)) {
		case 1:
			title = "城市频道:"+name+"街拍";
			break;
		case 2:
			title = "服饰频道:"+name;
			break;
		case 3:
			title = "点评频道:"+name;
			break;				
		}
		//未知频道时不修改标题
		if(title != null)
			this.setTitle(title);
	}
}
