package com.valmeren.services.activation.utils;

import java.util.Vector;

public class SplitString {

    private String m_whole; 
    private String[] m_parts;

	public String[] getParts() {
		return m_parts;
	}


    /**
     * Constructor joining the parts with the separator
     *
     * @param  parts  parts to be joined
     * @param  seperator  separator placed between parts
     */
    public SplitString(String[] parts, String seperator) {
        m_whole = "";
        m_parts = parts;
        if (parts.length == 0) {
            return;
        }

        for (int i = 0; i < parts.length - 1; i++) {
            m_whole += (parts[i] + seperator);
        }
        m_whole += parts[parts.length-1];
    }


    public SplitString(String whole, String seperator) {
        Vector vParts = new Vector();
        int ind;
        if (whole == null || whole.length() == 0) {
            m_whole = "";
            m_parts = null;
            return;
        }
        m_whole = whole;
        ind = whole.indexOf(seperator);
        while(ind >= 0) {
            vParts.addElement(whole.substring(0, ind));
            whole = whole.substring(ind + seperator.length(), whole.length());
            ind = whole.indexOf(seperator);
        }
        vParts.addElement(whole);
        m_parts = new String[vParts.size()];
        vParts.copyInto(m_parts);
        
    }


    /**
     * Return the whole String
     *
     * @return the whole String as passed into the constructor.
     */
    public String getWhole() {
        return m_whole;
    }

}
