package com.valmeren.co;

import com.garrarix.b3.dom.Text;

/**
 * The text value of a business element.
 */
public interface BusinessDataElement extends Text {

}
