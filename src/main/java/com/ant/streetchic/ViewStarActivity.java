/*
 * Shows one entry of a channel chosen by the intent extras "class_id" and "id". The class_id picks
 * an XML asset, which SAX parses into a StarContentHandler. The entry found there fills three
 * labels, an image from the images asset folder and the window title. Prev and Next start a fresh
 * instance of this activity with a neighbouring id and finish the current one, so position travels
 * only through intent extras. The parse must finish in onCreate before any click, since star_count
 * comes from it.
 */
package com.ant.streetchic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ViewStarActivity extends Activity
{
	TextView view_name = null;
	TextView view_dress = null;
	TextView view_valua = null;
	ImageView view_img = null;
	InputStream imgSource = null;
	Button btn_prev;
	Button btn_next;
	Animation alpha_anim;
	int cur_id;
	int star_count;
	String class_id;

	TextPaint tp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewstar);
		btn_prev = (Button)findViewById(R.id.prev);
		btn_next = (Button)findViewById(R.id.next);
		
		// 获取手机屏幕分别率
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The two buttons split the screen width less 20 pixels, e.g. a 720-pixel screen gives
		// (720 - 20) / 2 = 350 each.
		int btn_width = (metric.widthPixels - 20) / 2;
		btn_prev.setWidth(btn_width);
		btn_next.setWidth(btn_width);

		// 通过意图对象得到传递过来的参数
		Intent intent = getIntent();
		String star_id = intent.getStringExtra("id");
		class_id = intent.getStringExtra("class_id");
		// parseInt throws NumberFormatException if the "id" extra is missing or not numeric,
		// before any view is filled.
		int starId = Integer.parseInt(star_id);
		cur_id = starId;
		
		//对象模态框加载动画
		alpha_anim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);
		
		View model_layout = findViewById(R.id.view_star_layout);
		model_layout.startAnimation(alpha_anim);

		SAXParserFactory sax = SAXParserFactory.newInstance();
		sax.setNamespaceAware(true);
		try
		{
			// 从sax得到xml解析器对象
			SAXParser sp = sax.newSAXParser();
			XMLReader xml = sp.getXMLReader();
			StarContentHandler starContentHandler = new StarContentHandler();
			xml.setContentHandler(starContentHandler);
			try
			{
				// 根据class_id 选择要打开的文件
				String filename = get_xml(class_id);
				// For a class_id outside 1..3, get_xml returns an empty name, so this open throws
				// IOException and the catch below skips every label.
				xml.parse(new InputSource(getAssets().open(filename)));
				// star_count is the number of entries the handler collected, and both buttons wrap
				// around on it.
				star_count = starContentHandler.list.size();
				
				// 获取hashMap<>, 封装的是所有的明星图片信息
				Map<String, String> star = starContentHandler.getStar(starId);
				//初始化 城市 信息
				view_name = (TextView)findViewById(R.id.label_city);
				view_name.setText("所属城市:" + star.get("city"));
				
				//初始化服饰信息
				view_dress = (TextView)findViewById(R.id.label_dress);
				view_dress.setText("服饰特点:" + star.get("dress"));
				
				//初始化点评信息
				view_valua = (TextView)findViewById(R.id.label_valua);
				view_valua.setText("时尚点评:" + star.get("valua"));
				
				// 初始化图片
				view_img = (ImageView)findViewById(R.id.label_img);
				// 从输入流中获取到该id 所对应明星的图片信息 (name)
				imgSource = getAssets().open("images/" + star.get("img"));
				Bitmap bmp = BitmapFactory.decodeStream(imgSource);
				// Closing right after decoding is fine because the Bitmap already holds the
				// decoded pixels.
				imgSource.close();
				view_img.setImageBitmap(bmp);
				// 标题获取
				setTitle(get_channel() +  get_subtitle(star.get("city"), star.get("dress"), star.get("valua")) + "-编号" + star.get("id"));
			}
			catch (IOException e)
			{
				// An asset failure is only printed, so the buttons below are still wired and the
				// labels set before the failure remain.
				e.printStackTrace();
			}
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		
		
		// Each click replaces this screen: it starts a new one carrying the same class_id and then
		// calls finish(), so the back stack does not grow per step.
		btn_next.setOnClickListener(new View.OnClickListener()
		{
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("class_id", class_id);
					// Ids wrap within 1..star_count, the entries the file holds, so Next from
					// the last reopens 1.
					if(cur_id == star_count)//当前已为最后一张， 则返回第一张
					{
						// With star_count 5 and cur_id 5, the next id is "1".
						intent.putExtra("id", Integer.toString(1));
						intent.setClass(ViewStarActivity.this,
								ViewStarActivity.class);
						startActivity(intent);
						ViewStarActivity.this.finish();
					}
					else
					{
						intent.putExtra("id", Integer.toString(cur_id+1));
						intent.setClass(ViewStarActivity.this,
								ViewStarActivity.class);
						startActivity(intent);
						ViewStarActivity.this.finish();
					}
				}
			});
		
		btn_prev.setOnClickListener(new View.OnClickListener()
		{
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("class_id", class_id);
					// Mirror of the Next wrap: Prev from 1 reopens the last.
					if(cur_id == 1)//当前已为1 张， 则返回最后一张
					{
						// With cur_id 1 and star_count 5, the id sent is "5".
						intent.putExtra("id", Integer.toString(star_count));
						intent.setClass(ViewStarActivity.this,
								ViewStarActivity.class);
						startActivity(intent);
						ViewStarActivity.this.finish();
					}
					else
					{
						intent.putExtra("id", Integer.toString(cur_id-1));
						intent.setClass(ViewStarActivity.this,
								ViewStarActivity.class);
						startActivity(intent);
						ViewStarActivity.this.finish();
					}
				}
			});
	}
	
	
	
	//根据id来返回所对应文件名
	protected String get_xml(String class_id) 
	{
		String filename = "";
		// Integer.valueOf throws NumberFormatException for a null or non-numeric class_id.
		switch(Integer.valueOf(class_id))
		{
		case 1:
			filename = "city.xml";
			break;
		case 2:
			filename = "dress.xml";
			break;
		case 3:
			filename = "valua.xml";
			break;
		default:
			break;
		
		}
		return filename;
	}
	
	
	//返回该id对应的 频道名 (如城市， 服饰，点评)
	protected String get_channel() 
	{
		String str = "";
		// Reads the class_id field, which onCreate sets from the intent before this is called.
		switch(Integer.valueOf(class_id))
		{
		case 1:
			str = "城市频道:";
			break;
		case 2:
			str = "服饰频道:";
			break;
		case 3:
			str = "点评频道:";
			break;
		default:
			break;
		}
		return str;
	}
	
	//返回拍摄地点
	protected String get_subtitle(String city, String dress, String valua) 
	{
		String str = "";
		switch(Integer.valueOf(class_id))
		{
		case 1:
			// Only the city channel appends 街拍; the dress and valua channels use their field as it
			// is, and any other class_id gives an empty subtitle.
			str = city + "街拍";
			break;
		case 2:
			str = dress;
			break;
		case 3:
			str = valua;
			break;
		default:
			break;
		}
		return str;
	}
	
}
