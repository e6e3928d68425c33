package co.com.garribex.kronos.authentications;

import co.com.garribex.kronos.TSAAuthentication;
import co.com.garribex.kronos.exception.KronosException;
import co.com.garribex.kronos.utils.Utilities;

import java.io.Serializable;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Clase que provee toda la información de autenticación para un TSA que requiera autenticación por certificado. El
 * certificado se provee para es PKCS#12 y se utilizará para autenticar con el TSA. Esta clase es utilizada por la
 * clase principal de kronos cuando se desea seleccionar un TSA. El certificado se puede proveer de dos maneras
 * diferentes. El primera forma es ingresando los bytes del certificado dentro de este, de lo contrario, se debe
 * escribir la clave privada del certificado y el X509Certificate
 * por separado.
 * </p>
 * 
 */
public class TSACertAuthentication implements TSAAuthentication, Serializable
{

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Number of the Serial version.
     * Número de la versión del serial.
     * </p>
     */
    private static final long serialVersionUID = -8539927107580540772L;

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Bytes del certificado a utilziar.
     * </p>
     */
    private byte[] certificateBytes;

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Contraseña asociada al certificado.
     * </p>
     */
    private String passwordCertificate;

    /**
     * <h1>KRONOS</h1>
     * <p>
     * {@link X509Certificate} que se obtiene a partir de la información contenida en el PKCS#12 o que se envía
     * directamente.
     * </p>
     */
    private X509Certificate certificate;

    /**
     * <h1>KRONOS</h1>
     * <p>
     * 1) Información del certificado por medio de los bytes correspondientes a un PKCS#12 y contraseña del PKCS#12.<br/>
     * 2) Información del certificado por medio del X509 Certificate y la llave privada del X509 Certificate.
     * </p>
     */
    private int typeAuthentication;

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Llave privada incluida con el certificado.
     * </p>
     */
    private PrivateKey key;

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Constructor que carga los datos del certificado utilizando un PKCS#12, lo que genera poner los
     * valores del certificado en el objeto a través de los bytes del PKCS#12.
     * </p>
     * 
     * @param certificateBytes
     *            Bytes del PKCS#12.
     * @param passwordCertificate
     *            Contraseña del pkcs#12.
     */
    public TSACertAuthentication(byte[] certificateBytes, String passwordCertificate)
    {
	// Mode 1: validate() will load the PKCS#12 bytes with this password and fill certificate and
	// key from its first alias.
	typeAuthentication = 1;
	this.certificateBytes = certificateBytes;
	this.passwordCertificate = passwordCertificate;
    }

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Constructor que permite enviar los objetos tipo {@link X509Certificate} y objeto {@link PrivateKey} con los cuales
     * KRONOS asociara una autenticación al certificado.
     * </p>
     * 
     * @param certificate
     *            Certificado asociado a autenticación al TSA.
     * @param key
     *            Llave privada del certificado asociado con la autenticación.
     */
    public TSACertAuthentication(X509Certificate certificate, PrivateKey key)
    {
	// Mode 2: the certificate and key are used as given, so validate() only checks that neither is
	// null.
	typeAuthentication = 2;
	this.certificate = certificate;
	this.key = key;
    }

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Método que realiza la validación del objeto para saber si es válido para los requisitos de autenticación con el
     * TSA. Si el certificado enviado no cumple con los requisitos para generar la
     * {@link KeyStore} requerida para autenticar se genera error.
     * </p>
     * 
     * @throws KronosException
     *             Arroja error cuando la información utilizada para autenticación con el TSA es incorrecta y se debe
     *             dar aviso por un cambio en la información.
     */
    @Override
    public void validate() throws KronosException
    {

	// Realiza la validación de la información para cada tipo de autenticación.
	if ( typeAuthentication == 1 )
	{

	    // Se realiza un validación inicial de los datos para verificar si el certificado es null o los password son
	    // null
	    if ( certificateBytes == null || certificateBytes.length == 0 || passwordCertificate == null
		    || passwordCertificate.isEmpty() )
	    {
		throw new KronosException(KronosException.getMessage("T101"));
	    }

	    // ks stays null only if the next call throws, and that case has already left through T102.
	    KeyStore ks = null;
	    try
	    {
		// Any failure to parse the bytes or open the store with the password, of whatever
		// exception type, is reported as the same T102 message.
		ks = Utilities.getKeyStore(certificateBytes, passwordCertificate, "PKCS12");
	    }
	    catch ( Exception e )
	    {
		throw new KronosException(KronosException.getMessage("T102"));
	    }

	    try
	    {
		// Only the first alias is read. With several entries, the chosen one depends on the
		// keystore's enumeration order. An empty store makes nextElement() throw
		// NoSuchElementException, which none of the catches below handle.
		String alias = ks.aliases().nextElement();
		// The casts assume the entry holds an X509 certificate and a private key. Other entry
		// types would throw ClassCastException, which is not caught here.
		certificate = (X509Certificate) ks.getCertificate(alias);
		// The store password is also used to recover the key, so a PKCS#12 whose key has a
		// different password fails with UnrecoverableKeyException.
		key = (PrivateKey) ks.getKey(alias, passwordCertificate.toCharArray());
	    }
	    catch ( KeyStoreException e )
	    {
		throw new KronosException(KronosException.getMessage("T102")
			+ " Error al tratar de acceder al certificado X509Certificate.");
	    }
	    catch ( UnrecoverableKeyException e )
	    {
		throw new KronosException(KronosException.getMessage("T102")
			+ " Error al tratar de acceder a la llave privada del certificado.");
	    }
	    catch ( NoSuchAlgorithmException e )
	    {
		throw new KronosException(KronosException.getMessage("T102")
			+ " Error al tratar de acceder a la llave privada del certificado.");
	    }
	}
	else if ( typeAuthentication == 2 )
	{
	    // In mode 2 only null is checked. Whether the key matches the certificate is not tested
	    // here.
	    if ( certificate == null )
	    {
		throw new KronosException(KronosException.getMessage("T102")
			+ " el X509Certificate no puede ser nulo.");
	    }
	    if ( key == null )
	    {
		throw new KronosException(KronosException.getMessage("T102")
			+ " la llave privada no puede ser nula.");
	    }
	}
    }

    /**
     * The returned array is the stored array itself, so changes made by the caller affect this
     * object.
     */
    public byte[] getCertificateBytes()
    {
	return certificateBytes;
    }

    /**
     * Changing the bytes or the password after validate() leaves certificate and key from the
     * earlier load until validate() runs again.
     */
    public void setCertificateBytes(byte[] certificateBytes)
    {
	this.certificateBytes = certificateBytes;
    }

    public String getPasswordCertificate()
    {
	return passwordCertificate;
    }

    public void setPasswordCertificate(String passwordCertificate)
    {
	this.passwordCertificate = passwordCertificate;
    }

    /**
     * <p>
     * Método que regresa el certificado de autenticación del cliente.
     * </p>
     * 
     * @return Retorna el objeto para el certificado de autenticación.
     */
    public X509Certificate getCertificate()
    {
	return certificate;
    }

    /**
     * <p>
     * Método que asocia el certificado del usuario para la autenticación al TSA.
     * </p>
     * 
     * @param certificate
     *            Certificado de autenticación que utilizara el TSA para autenticarse.
     */
    public void setCertificate(X509Certificate certificate)
    {
	// Replacing the certificate does not replace the key, so the two can stop belonging together.
	this.certificate = certificate;
    }

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Método que regresa la llave privada para la autenticación con el TSA.
     * </p>
     * 
     * @return Retorna la {@link PrivateKey}.
     */
    public PrivateKey getKey()
    {
	return key;
    }

}
