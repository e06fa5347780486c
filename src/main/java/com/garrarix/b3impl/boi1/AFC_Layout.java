package com.garrarix.b3impl.boi1;

import com.valmeren.co.dom.LayoutImpl;

/**
 * The root of the layout structure of an AFC_BaanSQLQuery, as the .NET connector sees it.
 */
public class AFC_Layout extends LayoutImpl {

	public AFC_Layout(){
	}
}
