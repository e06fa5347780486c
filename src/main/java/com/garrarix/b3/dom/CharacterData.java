/*
 * Node that holds a text string. The text is read or replaced whole through getData and setData,
 * or edited in ranges given by an offset and a count, and any edit can fail with a DOMException.
 */
package com.garrarix.b3.dom;

public interface CharacterData extends Node {
    public String substringData(int offset, int count) throws DOMException;
    public void insertData(int offset, String data) throws DOMException;
    public void deleteData(int offset, int count) throws DOMException;
    public String getData() throws DOMException;
    public void setData(String data) throws DOMException;
    public void appendData(String data) throws DOMException;
    public void replaceData(int offset, int count, String data) throws DOMException;
    public int getLength();
}
