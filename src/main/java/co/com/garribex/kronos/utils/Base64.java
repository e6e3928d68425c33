package co.com.garribex.kronos.utils;

/**
 * Codificación y decodificación Base64.
 */
public class Base64
{

    /**
     * Codifica los bytes en Base64.
     * 
     * @param bytes Bytes a codificar.
     * @return Texto en Base64.
     */
    public static String encodeBytes(byte[] bytes)
    {
        // The output has no line breaks. decode accepts this and wrapped text alike.
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Decodifica un texto en Base64, incluso con saltos de línea.
     * 
     * @param s Texto en Base64.
     * @return Bytes decodificados.
     */
    public static byte[] decode(String s)
    {
        // The MIME decoder skips line breaks and characters outside the alphabet instead of
        // rejecting them.
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
