/*
 * Reads a raw Android resource fully into a String, for example shader source text.
 */
package com.valtavel.comunes;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader
{
	/**
	 * Joins the lines read and ends each one with '\n', even the last when the resource had no
	 * final newline. An empty resource yields "", and an IOException while reading yields null.
	 */
	public static String readTextFileFromRawResource(final Context context, final int resourceId)
	{
		InputStream inputStream = null;
		InputStreamReader streamReader = null;
		BufferedReader bufferedReader = null;
		String nextLine;
        StringBuilder body = new StringBuilder();

        try
        {
        	inputStream = context.getResources().openRawResource(resourceId);
        	// No charset is given, so the platform default charset decodes the bytes.
        	streamReader = new InputStreamReader(inputStream);
        	bufferedReader = new BufferedReader(streamReader);

        	// readLine strips \n, \r or \r\n, so Windows line endings come back as '\n'.
        	while ((nextLine = bufferedReader.readLine()) != null)
            {
            	body.append(nextLine);
            	body.append('\n');
            }
        }
        catch (IOException e)
        {
        	// The finally block still runs before this null is returned, so the streams are closed
        	// on failure too.
        	return null;
        }
        finally
        {
        	// Close everything that was opened, ignoring close failures
        	if (inputStream != null)
        	{
        		try
        		{
        			inputStream.close();
        		}
        		catch (IOException e)
        		{
        		}
        	}
        	if (streamReader != null)
        	{
        		try
        		{
        			streamReader.close();
        		}
        		catch (IOException e)
        		{
        		}
        	}
        	if (bufferedReader != null)
        	{
        		try
        		{
        			bufferedReader.close();
        		}
        		catch (IOException e)
        		{
        		}
        	}
        }

		return body.toString();
	}
}
