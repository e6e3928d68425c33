package co.com.garribex.kronos.utils;

import co.com.garribex.kronos.exception.KronosException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Constantes para la generacion de estampas de tiempo TSA
 */
public class TimeStampConstants
{
    /*Constantes del request*/
    public static final int    OK                            = 0;
    /**
     * Result codes. OK is 0 and every failure has its own value, so a code must never be reused.
     * TimeStampVerify also compares a failure-info value against OK.
     */
    public static final int    DIFFERENT_FILE_HASH           = 1;
    public static final int    DIFFERENT_CERT_HASH           = 2;
    public static final int    DIFFERENT_CERT_ID             = 3;
    public static final int    DIFFERENT_CERT_NAME           = 4;
    public static final int    FOREIGN_SIGNATURE             = 5;
    public static final int    INVALID_CERT_FORMAT           = 6;
    public static final int    UNKNOWN_ERROR                 = 7;
    public static final int    INVALID_ALGORITHM             = 8;
    public static final int    CMS_ERROR                     = 9;
    public static final int    EXPIRED_KEY_SIGNATURE         = 10;
    public static final int    CERTIFICATE_NOT_YET_VALID     = 11;
    public static final int    INVALID_REQUEST_ALGORITHM     = 12;
    public static final int    INVALID_REQUEST_POLICY        = 13;
    public static final int    INVALID_REQUEST_EXTENSIONS    = 14;
    public static final int    INVALID_REQUEST_DIGEST_LENGHT = 15;
    public static final int    INVALID_REQUEST_NONCE         = 16;
    public static final int    REQUEST_MALFORMED             = 17;
    public static final int    NO_TOKEN_FOUND_BUT_EXPECTED   = 18;
    public static final int    NO_CERTIFICATE_EXPECTED_BUT_FOUND = 19;
    public static final int    CERTIFICATE_EXPECTED_BUT_NOT_FOUND = 20;
    public static final int    CERTIFICATE_REVOKED           = 21;

    /* Constantes TimeStampRequest*/

    public static final String VERSION                   = "version";

    /**
     * These strings are keys, not values. Changing one changes which entry is written or read
     * under it.
     */
    public static final String REQ_POLICY                = "reqPolicy";

    public static final String NONCE                     = "nonce";

    public static final String CERT_REQ                  = "certReq";

    /* Constantes TimeStampReqGenerator*/

    /**
     * Nombre del algoritmo
     */
    public static final String IMPRINT_HASH_ALGORITHM    = "hashAlgorithm";

    /**
     * Nombre del hash del archivo
     */
    public static final String IMPRINT_HASHED_MESSAGE    = "hashedMessage";

    public static final String EXTENSIONS                = "extensions";

    /* Constantes message imprint*/
    public static final String MD5                       = "MD5";

    /**
     * getAlgorithm passes these names to MessageDigest.getInstance, so they must stay names the
     * Java security providers accept.
     */
    public static final String SHA_1                     = "SHA-1";

    public static final String SHA_256                   = "SHA-256";

    public static final String SHA_384                   = "SHA-384";

    public static final String SHA_512                   = "SHA-512";

    /**
     * Each OID pairs with the name of the same algorithm above. Adding an algorithm means updating
     * both lookup methods together.
     */
    public static final String oidMD5                    = "1.2.840.113549.2.5";

    public static final String oidSHA1                   = "1.3.14.3.2.26";

    public static final String oidSHA256                 = "2.16.840.1.101.3.4.2.1";

    public static final String oidSHA384                 = "2.16.840.1.101.3.4.2.2";

    public static final String oidSHA512                 = "2.16.840.1.101.3.4.2.3";

    /* Constantes TimeStampToken*/

    // SignedData
    public static final String DATE                      = "time";

    public static final String SERIAL_NUMBER             = "serialNumber";

    public static final String ORDERING                  = "ordering";

    public static final String TAG_GENERAL_NAME          = "tagGeneralName";

    public static final String GENERAL_NAME              = "generalName";

    // TSTInfo
    public static final String POLICY_ID                 = "policyID";

    public static final String ACCURACY_SECONDS          = "seconds";

    public static final String ACCURACY_MICROS           = "micros";

    public static final String ACCURACY_MILLIS           = "millis";

    /* Constantes PKIStatus*/

    public static final int    GRANTED                   = 0;

    /**
     * PKIStatus values in RFC 3161 order. TimeStampVerify accepts only GRANTED and
     * GRANTED_WITH_MODS.
     */
    public static final int    GRANTED_WITH_MODS         = 1;

    public static final int    REJECTION                 = 2;

    public static final int    WAITING                   = 3;

    public static final int    REVOCATION_WARNING        = 4;

    public static final int    REVOCATION_NOTIFICATION   = 5;

    /* Constantes PKIFailureInfo*/
    public static final int    BAD_ALG                   = 0;

    /**
     * These are bit positions in the PKIFailureInfo bit string, not masks. BAD_REQUEST is bit 2,
     * so it cannot be compared directly with a combined flag value.
     */
    public static final int    BAD_REQUEST               = 2;

    public static final int    BAD_DATA_FORMAT           = 5;

    public static final int    TIME_NOT_AVAILABLE        = 14;

    public static final int    UNACCEPTED_POLICY         = 15;

    public static final int    UNACCEPTED_EXTENSIONS     = 16;

    public static final int    ADD_INFO_NOT_AVAILABLE    = 17;

    public static final int    SYSTEM_FAILURE            = 25;

    /*parametros keyStore*/
    public static final String KEYSTORE_PATH             = "path";

    public static final String KEYSTORE_BYTE             = "bytes";

    public static final String KEYSTORE                  = "keyStore";

    public static final String KEYSTORE_PASSWORD         = "password";

    public static final String KEYSTORE_ALIAS            = "alias";

    public static final String CERTIFICATE               = "certificate";

    /*params applicationKSS*/
    public static String TIME_STAMP_REQ = "timeStampReq";

    /**
     * Unlike the rest, these two are not final, so an assignment anywhere changes the key for
     * every reader.
     */
    public static String CRL            = "crl";

    /**
     * Permite obtener el OID correspondiente del algoritmo enviado
     * @param algorithm Nombre del algoritmo.
     * @return Oid del algoritmo
     * @throws KronosException Error si el algoritmo no esta definido
     */
    public static String getOIDAlgorithm(String algorithm)
        throws KronosException
    {
        // The match ignores case, so "sha-256" also maps. A null name matches nothing and falls
        // through to the exception.
        if(TimeStampConstants.MD5.equalsIgnoreCase(algorithm))
        {
            return TimeStampConstants.oidMD5;
        }
        else if(TimeStampConstants.SHA_1.equalsIgnoreCase(algorithm))
        {
            return TimeStampConstants.oidSHA1;
        }
        else if(TimeStampConstants.SHA_256.equalsIgnoreCase(algorithm))
        {
            return TimeStampConstants.oidSHA256;
        }
        else if(TimeStampConstants.SHA_384.equalsIgnoreCase(algorithm))
        {
            return TimeStampConstants.oidSHA384;
        }
        else if(TimeStampConstants.SHA_512.equalsIgnoreCase(algorithm))
        {
            return TimeStampConstants.oidSHA512;
        }
        // Unknown names, including null and empty, end here. The message is the T105 text followed
        // by the name as given.
        throw new KronosException(KronosException.getMessage("T105") + " "+algorithm);
    }

    /**
     * Permite obtener el nombre del algoritmo
     * @param oid OID del algoritmo
     * @return Nombre del algoritmo.
     * @throws KronosException Error si el algoritmo no existe.
     */
    public static String getAlgorithm(ASN1ObjectIdentifier oid)
        throws KronosException
    {
        // The OID is compared as a dotted string. A null oid gives a NullPointerException rather
        // than a KronosException.
        if(TimeStampConstants.oidMD5.equals(oid.toString()))
        {
            return TimeStampConstants.MD5;
        }
        else if(TimeStampConstants.oidSHA1.equals(oid.toString()))
        {
            return TimeStampConstants.SHA_1;
        }
        else if(TimeStampConstants.oidSHA256.equals(oid.toString()))
        {
            return TimeStampConstants.SHA_256;
        }
        else if(TimeStampConstants.oidSHA384.equals(oid.toString()))
        {
            return TimeStampConstants.SHA_384;
        }
        else if(TimeStampConstants.oidSHA512.equals(oid.toString()))
        {
            return TimeStampConstants.SHA_512;
        }
        // Any OID outside the five listed ends here, so a token hashed with another algorithm
        // cannot be verified.
        throw new KronosException(KronosException.getMessage("T105")+" "+ oid) ;
    }
}
