package co.com.garribex.kronos.authentications;

import co.com.garribex.kronos.TSAAuthentication;
import co.com.garribex.kronos.exception.KronosException;

import java.io.Serializable;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Clase que contiene la información de autenticación para un TSA que requiera usuario y contraseña. Los datos se
 * envían al TSA por HTTP Basic.
 * </p>
 */
public class TSAUserPassAuthentication implements TSAAuthentication, Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Usuario de autenticación con el TSA.
     */
    private String username;

    /**
     * Contraseña de autenticación con el TSA.
     */
    private String password;

    /**
     * Constructor.
     * 
     * @param username
     *            Usuario de autenticación con el TSA.
     * @param password
     *            Contraseña de autenticación con el TSA.
     */
    public TSAUserPassAuthentication(String username, String password)
    {
	this.username = username;
	this.password = password;
    }

    @Override
    public void validate() throws KronosException
    {
	// Both fields must be non-null and non-empty. A value of only spaces is not empty, so it
	// passes here.
	if ( username == null || username.isEmpty() || password == null || password.isEmpty() )
	{
	    // The same T107 message covers every missing field, so it does not tell which one failed.
	    throw new KronosException(KronosException.getMessage("T107"));
	}
    }

    public String getUsername()
    {
	return username;
    }

    public String getPassword()
    {
	return password;
    }

}
