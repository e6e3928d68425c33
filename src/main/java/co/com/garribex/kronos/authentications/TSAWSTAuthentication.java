/*
 * Holds a client name, password, web service namespace and WSDL service name used to authenticate
 * with a timestamp web service, and checks them in validate. Values come from the constructor or
 * the setters, which do no checking, so a value changed after validate is only checked by a later
 * validate call.
 */
package co.com.garribex.kronos.authentications;

import co.com.garribex.kronos.TSAAuthentication;
import co.com.garribex.kronos.exception.KronosException;

import java.io.Serializable;

public class TSAWSTAuthentication implements TSAAuthentication, Serializable
{

    private String cliente;
    private String password;
    private String webServiceNamespace;
    private String WSDLNameService;

    public TSAWSTAuthentication(String cliente, String password, String webServiceNamespace, String WSDLNameService)
    {
	this.cliente = cliente;
	this.password = password;
	this.webServiceNamespace = webServiceNamespace;
	this.WSDLNameService = WSDLNameService;
    }

    @Override
    public void validate() throws KronosException
    {
	// Client and password share code T124; trim makes whitespace-only values such as "  " count as
	// empty.
	if ( cliente == null || cliente.trim().isEmpty() || password == null || password.trim().isEmpty() )
	{
	    throw new KronosException(KronosException.getMessage("T124"));
	}

	// Both service fields use code T125, so the appended text is what tells which field was empty.
	if ( webServiceNamespace == null || webServiceNamespace.trim().isEmpty() )
	{
	    throw new KronosException(KronosException.getMessage("T125")
		    + " La webServiceNamespace no puede estar vacia.");
	}

	if ( WSDLNameService == null || WSDLNameService.trim().isEmpty() )
	{
	    throw new KronosException(KronosException.getMessage("T125") + " La WSDLNameService no puede estar vacia.");
	}
    }

    public String getCliente()
    {
	return cliente;
    }

    public void setCliente(String cliente)
    {
	this.cliente = cliente;
    }

    public String getPassword()
    {
	return password;
    }

    public void setPassword(String password)
    {
	this.password = password;
    }

    public String getWebServiceNamespace()
    {
	return webServiceNamespace;
    }

    public void setWebServiceNamespace(String webServiceNamespace)
    {
	this.webServiceNamespace = webServiceNamespace;
    }

    public String getWSDLNameService()
    {
	return WSDLNameService;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the bare name still
     * assigns the field.
     */
    public void setWSDLNameService(String wSDLNameService)
    {
	WSDLNameService = wSDLNameService;
    }

}
