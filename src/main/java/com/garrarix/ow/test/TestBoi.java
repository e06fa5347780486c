/*
 * Runs one test tool command through CommandProcessor and turns every failure into a printed
 * message instead of a stack trace. An empty argument list prints the help text, and so do
 * command, option and argument-count errors after their message.
 */
package com.garrarix.ow.test;

import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;
import com.garrarix.owimpl.test.InvalidCommandException;
import com.garrarix.owimpl.test.InvalidOptionException;
import com.garrarix.owimpl.test.WrongNumOfArgsException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class is the main entry point for the Test tool.
 */
public class TestBoi
{
    
    public static void main(String[] args)
    {
        try{
            CommandProcessor test = new CommandProcessor();
            // False only when no arguments were given.
            boolean found = test.processCommand(args);
            if (!found) {
                System.out.println(HelpText.getHelpText());
            }
        }
        catch(FileNotFoundException fileException)
        {
            // FileNotFoundException is caught before IOException, so a missing file or folder is
            // reported as such and not as a write error.
            System.out.println("Cannot find file or folder: " + fileException.getLocalizedMessage());
        }
        catch(SAXParseException SAXError)
        {
            System.out.println("Error in Input Document Format: " + SAXError.getMessage());
        }
        catch(SAXException SAXError)
        {
            System.out.println("Error in Input Document: " + SAXError.getMessage());
        }
        catch(IOException IOError)
        {
            System.out.println("Error while writing to file: " + IOError.getMessage());
        }
        catch(InvalidCommandException e) {
            System.out.println("Invalid command " + e.getMessage());
            System.out.println(HelpText.getHelpText());
        }
        catch(InvalidOptionException e) {
            System.out.println("Invalid option " + e.getMessage());
            System.out.println(HelpText.getHelpText());
        }
        catch(WrongNumOfArgsException  e) {
            System.out.println(" Wrong Number of Arguments passed");
            System.out.println(HelpText.getHelpText());
        }
        catch(Exception  e)
        {
            // Any other exception prints only its message, which appears as "null" when the
            // exception has none.
            System.out.println((e.getMessage()) + "");
        }
    }
}
