/*
 * Holds one static key map, null until setKeyMapper stores it; the getter returns that same
 * reference.
 */
package org.tornetro.constants;

import java.util.Map;

public class ReportingConstants {
    private static Map<String,String> keyMapper;

    public static void setKeyMapper(Map<String,String> keyMapper){
        ReportingConstants.keyMapper = keyMapper;
    }

    public static Map<String,String> getKeyMapper(){
        return keyMapper;
    }
}
