package co.com.garribex.kronos.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Utilidades de KRONOS.
 */
public class Utilities
{

    /**
     * Carga un {@link KeyStore} a partir de sus bytes.
     * 
     * @param bytes Bytes del almacén.
     * @param password Contraseña del almacén.
     * @param type Tipo del almacén (ejm: PKCS12).
     * @return El almacén cargado.
     * @throws GeneralSecurityException Si el tipo no existe o el almacén no se puede abrir.
     * @throws IOException Si los bytes no se pueden leer o la contraseña es incorrecta.
     */
    public static KeyStore getKeyStore(byte[] bytes, String password, String type)
        throws GeneralSecurityException, IOException
    {
        KeyStore ks = KeyStore.getInstance(type);
        // password must not be null. A wrong password typically makes load throw IOException. The
        // in-memory stream needs no closing.
        ks.load(new ByteArrayInputStream(bytes), password.toCharArray());
        return ks;
    }
}
