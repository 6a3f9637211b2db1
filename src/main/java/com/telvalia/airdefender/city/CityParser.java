/*
 * Turns an XML stream of RECORD elements into CityID objects with a pull parser, copying the
 * province, pinyin, woeid, name and zipcode attributes.
 */
package com.telvalia.airdefender.city;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityParser {
    /**
     * Returns the list built so far; on an XmlPullParserException or IOException it holds the
     * records parsed before the failure, and it is null if parsing fails before START_DOCUMENT is
     * handled.
     */
    public static ArrayList<CityID> getCityList(InputStream is){
        ArrayList<CityID> list = null;
        CityID cityID = null;
        int attributeCount =0;
        int event =0;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is,"utf-8");
            event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT){
                switch(event){
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList<CityID>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag =parser.getName();
                        // Other tags and unlisted attributes are ignored; a missing attribute
                        // leaves that CityID field unset.
                        if ("RECORD".equals(tag)){
                            cityID = new CityID();
                            // 获取元素属性
                            attributeCount=parser.getAttributeCount();
                            for (int i =0;i<attributeCount;i++){
                                String attrName = parser.getAttributeName(i);
                                if ("province".equals(attrName))
                                    cityID.setProvince(parser.getAttributeValue(i));
                                else if ("pinyin".equals(attrName))
                                    cityID.setPinyin(parser.getAttributeValue(i));
                                else if ("woeid".equals(attrName))
                                    cityID.setWoeid(parser.getAttributeValue(i));
                                else if ("name".equals(attrName))
                                    cityID.setName(parser.getAttributeValue(i));
                                else if ("zipcode".equals(attrName))
                                    cityID.setZipcode(parser.getAttributeValue(i));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag=parser.getName();
                        if ("RECORD".equals(endTag)){
                            // A record is added only at its end tag, after all its attributes have
                            // been copied at the start tag.
                            if (cityID!=null)
                                list.add(cityID);

                        }
                        break;
                }
                // Advancing at the bottom of the loop means the START_DOCUMENT event read before
                // the loop is also handled by the switch.
                event = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
