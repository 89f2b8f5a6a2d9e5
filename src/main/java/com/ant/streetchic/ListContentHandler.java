package com.ant.streetchic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Parses like StarContentHandler and also keeps every streechic entry in document order, each as
 * a map that ListClassActivity may change (it puts a Bitmap under "img").
 */
public class ListContentHandler extends StarContentHandler {
	
	List<Map<String, Object>> star_list = new ArrayList<Map<String, Object>>();
	
	//标签结束回调
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(localName.equals("streechic")) {
			//按文档顺序加入列表
			star_list.add(new HashMap<String, Object>(map));
		}
		super.endElement(uri, localName, name);
	}
	
	//返回全部记录
	public List<Map<String, Object>> get_list() {
		return star_list;
	}
}
