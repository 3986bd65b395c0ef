package app.fileio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class FileUtils
{
  /**
   * Reads a UTF-8 file and joins its lines without separators.
   * Returns null if the file does not exist; on a read error returns what was read so far.
   */
  public static String readTextFile(String dir, String fileName)
  {
    StringBuilder builder = new StringBuilder();
    BufferedReader reader = null;
    try
    {
      File file = new File(dir, fileName);
      // A missing file gives null, but an empty file gives an empty string.
      if (!file.exists()) {
        return null;
      }
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
      String line;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
    }
    catch (IOException e)
    {
      // keep the content read so far
    }
    finally
    {
      if (reader != null) {
        try
        {
          // Close failures are ignored so the collected text is still returned.
          reader.close();
        }
        catch (Throwable ignored) {}
      }
    }
    return builder.toString();
  }
}
