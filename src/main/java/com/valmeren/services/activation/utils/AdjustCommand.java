/*
 * Removes the space after each comma inside quoted strings that begin with "cn=", returning the
 * rebuilt buffer.
 */
package com.valmeren.services.activation.utils;

public class AdjustCommand {

    public static String removeSpaceInBusComponent(String cmdString) {   
        return removeSpaceInBusComponent(new StringBuffer(cmdString)).toString();
    }

    public static StringBuffer removeSpaceInBusComponent(StringBuffer modCmdString) {   
        int startCmd = 0;
        int foundPtr = 0;
    
        // For "cn=a, o=b" the ", " before the closing quote becomes ",", and continue rescans from
        // the same start to catch further ones; a ", " past the closing quote, or no closing
        // quote, moves the scan past this "cn=".
        while ((foundPtr = modCmdString.toString().indexOf("\"cn=", startCmd)) >= 0) {   
            int foundSpace = modCmdString.toString().indexOf(", ", foundPtr);
            if (foundSpace >=0) {
                int foundEndComp = modCmdString.toString().indexOf("\"", foundPtr+1);
                if (foundEndComp > foundSpace) {
                    StringBuffer temp_string = new StringBuffer();
                    temp_string.append(modCmdString.toString().substring(0, foundSpace + 1));
                    temp_string.append(modCmdString.toString().substring(foundSpace + 2));
                    modCmdString = temp_string;
                    continue; // look again in the same component
                }
            }
            startCmd = foundPtr + 1;
        } 
    
        return modCmdString;
    }

}
