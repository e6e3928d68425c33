package co.com.garribex.kronos.authentications;

import co.com.garribex.kronos.TSAAuthentication;
import co.com.garribex.kronos.exception.KronosException;

import java.io.Serializable;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Clase que contiene información de autenticación para la invocación el web service para el TSA de Certi Token.
 * <p>
 * 
 */
public class TSACertiTokenAuthentication implements TSAAuthentication, Serializable
{

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Serial version of the CertiToken for the timestamp service.
     * </p>
     */
    private static final long serialVersionUID = 1L;
    /**
     * The fields are public and can be changed after construction, so validate() checks them at
     * the moment it is called and not when the object was built.
     */
    public String user;
    public String password;
    public String serialCertificate;
    public String issuer;
    public String url;

    /**
     * Constructor de la clase, se puede definir los datos.
     * 
     * @param url
     *            URL para realizar el request a los servicios web de certi token.
     * @param user
     *            Usuario con el cual se genera la autenticación para postear el documento.
     * @param password
     *            Contraseña para generar autenticación de posteo del documento al web service.
     * @param serialCertificate
     *            Serial del certificado para realizar la autenticación.
     * @param issuer
     *            Quién emitio el certificado con su información completa.
     */
    public TSACertiTokenAuthentication(String url, String user, String password, String serialCertificate,
	    String issuer)
    {
	super();
	this.url = url;
	this.user = user;
	this.password = password;
	this.serialCertificate = serialCertificate;
	this.issuer = issuer;
    }

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Método que realiza la validación para el objeto. Se requiere definir todos los atributos para su correcto
     * funcionamiento.
     * </p>
     * 
     * @throws KronosException
     *             Error en caso de faltar algún elemento y por ende no es posible autenticar con los web services del
     *             TSA.
     */
    @Override
    public void validate() throws KronosException
    {
	// Each check throws on the first missing value, so the message names only the first empty
	// field, in the order url, user, password, serial, issuer.
	if ( url == null || "".equals(url) )
	{
	    throw new KronosException("La url de firma para el request no puede estar vaci\u00f3.");
	}

	if ( user == null || "".equals(user) )
	{
	    throw new KronosException("El usuario de autenticaci\u00f3n de TrustedX no puede estar vaci\u00f3.");
	}

	// Only null and "" are rejected here. A value of only spaces passes, unlike the trim() checks
	// in TSAWSTAuthentication.
	if ( password == null || "".equals(password) )
	{
	    throw new KronosException("La contrase\u00f1a de autenticaci\u00f3n de TrustedX no puede estar vaci\u00f3.");
	}

	if ( serialCertificate == null || "".equals(serialCertificate) )
	{
	    throw new KronosException("El serial del certificado de TrustedX no puede estar vaci\u00f3.");
	}

	if ( issuer == null || "".equals(issuer) )
	{
	    throw new KronosException("El emisor del certificado de TrustedX no puede estar vaci\u00f3.");
	}
    }

    /**
     * <h1>KRONOS</h1>
     * <p>
     * Method that realize a validation of the information of the send by the client of the TSA server. If all the
     * elements of the object are correct will return information.
     * Método que realiza la validación de la información enviada por el cliente para teoría del servicio TSA. Si todos
     * los elementos del objeto están correctos se regresará el valor positivo.
     * </p>
     * 
     * @return Indica si el objeto es o no válido.
     */
    public boolean isValid()
    {
	// Any KronosException from validate() is turned into false, and the message saying which field
	// failed is lost.
	try
	{
	    this.validate();
	    return true;
	}
	catch ( KronosException e )
	{
	    return false;
	}
    }
}
