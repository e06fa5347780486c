/*
 * Editable text storage behind the text and comment nodes; every edit replaces stringData with a
 * new String built from substrings. A bad offset or a negative count throws DOMExceptionImpl with
 * code 1, the DOM index-size error, while a count running past the end is clipped instead.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.CharacterData;
import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Node;

public class CharacterDataImpl extends NodeImpl implements CharacterData {
    protected String stringData;
    /**
     * Leaves stringData null, so the offset methods and getLength throw NullPointerException until
     * setData supplies text.
     */
    CharacterDataImpl() {
    }
    CharacterDataImpl(String stringData) {
        this.stringData = stringData;
    }
    
    
    public String substringData(int offset, int count) throws DOMException {
        int length = stringData.length();
        if(offset < 0 || offset > length || count < 0)
            throw new DOMExceptionImpl((short)1, "Cannot make substring of string with size " + length + " where offset is " + offset + " and count is " + count + ".");
        // Clipping example: 'hello' with offset 3 and count 10 gives count 2 and returns 'lo'.
        if(count + offset > length)
            count = length - offset;
        return stringData.substring(offset, offset + count);
    }
    
    public void insertData(int offset, String data) throws DOMException {
        // An offset equal to the length is allowed and appends data at the end.
        if(offset < 0 || offset > stringData.length()) throw new DOMExceptionImpl((short)1, "");
        stringData = stringData.substring(0, offset) + data + stringData.substring(offset);
    }
    
    public void deleteData(int offset, int count) throws DOMException {
        int length = stringData.length();
        if(offset < 0 || offset > length || count < 0)
            throw new DOMExceptionImpl((short)1, "Cannot make delete data from string with size " + length + " where offset is " + offset + " and count is " + count + ".");
        // 'hello' with offset 1 and count 2 leaves 'hlo'; with count 10 everything from offset 1
        // on goes, leaving 'h'.
        if(offset + count > length) {
            stringData = stringData.substring(0, offset);
            return;
        } else {
            stringData = stringData.substring(0, offset) + stringData.substring(offset + count);
            return;
        }
    }
    
    public String getData() throws DOMException {
        return stringData;
    }
    
    public void setData(String data) throws DOMException {
        stringData = data;
    }


    public void appendData(String arg) throws DOMException {
        stringData += arg;
    }
    
    public void replaceData(int offset, int count, String data) throws DOMException {
        int length = stringData.length();
        if(offset < 0 || offset > length || count < 0)
            throw new DOMExceptionImpl((short)1, "Cannot make replace data in string with size " + length + " where offset is " + offset + " and count is " + count + ".");
        // 'hello' with offset 1, count 3 and 'EY' gives 'hEYo'; a count past the end keeps nothing
        // after the new data.
        if(offset + count > length) {
            stringData = stringData.substring(0, offset) + data;
            return;
        } else {
            stringData = stringData.substring(0, offset) + data + stringData.substring(offset + count);
            return;
        }
    }
    
    public String getNodeValue() {
        return getData();
    }
    

    public int getLength() {
        return stringData.length();
    }


    public Node cloneNode(boolean deep) {
        // Always builds a plain CharacterDataImpl that reports TEXT_NODE and has no owner
        // document, so subclasses such as CommentImpl override this to keep their type.
        CharacterDataImpl n = new CharacterDataImpl();
        n.stringData = stringData;
        return n;
    }


    public short getNodeType() {
        return NodeImpl.TEXT_NODE ;
    }
}
