package hec.metvue.util.util;

import java.util.Map;

public class Debug {
    private static final Boolean DebugBuild;
    
    // The debug flag is passed in as a system property; its name is matched
    // case-insensitively, so we iterate through all properties.
    static {
        boolean temp = false;
        for (Map.Entry<Object, Object> entry : System.getProperties().entrySet()) {
            if (entry.getKey().toString().equalsIgnoreCase("DEBUGBUILD")) {
                try {
                    temp = Boolean.parseBoolean(entry.getValue().toString());
                } catch (Exception e) {
                    // Treats a property value that cannot be parsed as debug on.
                    temp = true;
                }
                break;
            }
        }
        DebugBuild = temp;
    }
   
   public static boolean DEBUGBUILD() {
       return Debug.DebugBuild;
   }
}
