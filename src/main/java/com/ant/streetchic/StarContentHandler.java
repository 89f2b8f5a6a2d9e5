/*
 * SAX handler that turns each streechic element into a map of field name to text and stores it in
 * list, keyed by the element's first attribute, saved as "id". startElement tracks the current tag
 * and opens a new map; characters saves text for city, dress, img and valua; endElement copies it
 * into the map and files the map on the closing streechic. getStar then looks records up by
 * numeric id.
 */
package com.ant.streetchic;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StarContentHandler extends DefaultHandler {
	
	String tagName=null;
	String city;
	String dress;
	String img;
	String valua;
	String star_id="";
	
	String cur_star_id;
	String title;
	String info;
	String top;
	
	Map<String, String> map = null;
	Map<String, Map<String, String>> list = new HashMap<String, Map<String, String>>();
	
	String class_id="";
	String key="";
	
	//读取当前标签的文本
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each call overwrites the field instead of appending, so text delivered in several chunks
		// keeps only the last one.
		if("city".equals(tagName)) {
			//得到城市文本
			city = new String(ch,start,length);
		} else if("dress".equals(tagName)) {
			//得到服饰文本
			dress = new String(ch, start, length);
		} else if("img".equals(tagName)) {
			//得到照片文件名
			img = new String(ch, start, length);
		} else if("valua".equals(tagName)) {
			//得到点评
			valua = new String(ch,start,length);
		}
		super.characters(ch, start, length);
	}

	//解析xml后结束回调
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	//标签结束回调
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(localName.equals("city")) {
			//设入map
			map.put("city", city);
		} else if(localName.equals("dress")) {
			//设入map
			map.put("dress", dress);
		} else if(localName.equals("img")) {
			//设入map
			map.put("img", img);
		} else if(localName.equals("valua")) {
			//设入map
			map.put("valua", valua);
		}
		
		// A later record with the same id replaces the earlier one.
		if(localName.equals("streechic")) {
			//把之前的map设入全结构list
			list.put(map.get("id"), map);
			
			//重置当前标签
			tagName=null;
		}

		super.endElement(uri, localName, name);
	}

	//开始解析xml回调
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	//标签开始回调
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		//获取当前关键字
		tagName = localName;
		
		// An element with no attributes gets the id "null" through String.valueOf.
		if("streechic".equals(tagName)) {
			//初始化map
			map = new HashMap<String, String>();
			//添加key
			map.put("id", String.valueOf(attributes.getValue(0)));
		}
		
		super.startElement(uri, localName, name, attributes);
	}
	//直接搜索匹配列表内的map
	public Map<String, String> getStar(int id) {
		String starId = String.valueOf(id);
		// Returns null when no record has that id.
		Map<String,String> map = list.get(starId);
		
		//返回该map
		return map;
	}
}
