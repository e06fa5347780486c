/*
 * Mutable holder for one char; the String constructor keeps only the first character, so it needs
 * a non-empty string.
 */
package com.valmeren.util;

public class CharHolder {

    public void setValue(char value) {
        this.value = value;
    }

    public char charValue() {
        return value;
    }

    public String toString() 
    {
	    return "" + value;
    }

    public CharHolder(char value) {
	    this.value = value;
    }

    public CharHolder(String value) {
	    this.value = value.charAt(0);
    }
    
    private char value;
}
