package hec.metvue.util.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DirectoryHelper {
       

   /**
    * Gets the DOS short date format (sShortDate) from the Windows registry key
    * "HKEY_CURRENT_USER\\Control Panel\\International".
    * The result is cached in the java system property of the same name.
    * 
    * Where the registry value cannot be read (e.g. on other systems),
    * "MM/dd/yyyy" is returned.
    * @return the short date pattern
    */
   public static String getDosDirectoryTimeFormat() {
      // The registry key name is also used as the system property name, so the query runs at most
      // once per JVM.
      String line = "";
      line = System.getProperties().getProperty("HKEY_CURRENT_USER\\Control Panel\\International");
      if (line != null)
      { return line;}

      try {
         // Runs reg query through cmd.exe and filters the output with findstr, so this only works
         // on Windows.
         ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/C",
               "reg query \"HKEY_CURRENT_USER\\Control Panel\\International\" | findstr sShortDate");
         pb.redirectErrorStream(true);
         Process process = pb.start();
         InputStreamReader isr = new InputStreamReader(process.getInputStream());
         BufferedReader br = new BufferedReader(isr);
         while ((line = br.readLine()) != null) {
            try {
               // Registry output lines read "name  type  value", split on runs of spaces.
               String[] parts = line.trim().split("[\\  ]+");
               if (parts.length >= 3 && parts[0].equalsIgnoreCase("sShortDate")) {
                  line = parts[2];
                  break;
               }
            }
            catch(Exception e)
            { }//skip lines that cannot be parsed
         }
         process.waitFor();
      }
      catch (Exception xe) {

      }

      // If no line matches, the loop ends with line set to null, so the default applies; if an
      // exception leaves line holding a line of raw output, that line is returned and cached.
      if (line == null) {
         line = "MM/dd/yyyy";
      }
      System.getProperties().setProperty("HKEY_CURRENT_USER\\Control Panel\\International", line);
      return line;
   }
}
