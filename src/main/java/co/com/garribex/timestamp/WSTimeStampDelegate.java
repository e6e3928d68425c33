/*
 * Defines the JAX-WS service endpoint interface for the four timestamp operations. Each operation
 * takes user and password plus file bytes and returns a Respuesta subtype. JAX-WS packs the
 * parameters into the class named in @RequestWrapper and unpacks the result from the return field
 * of the @ResponseWrapper class. The localName of each wrapper must match the corresponding QName
 * in ObjectFactory. The empty targetNamespace on every @WebParam and @WebResult keeps those child
 * elements unqualified, matching the empty-namespace QNames there. Clients obtain a proxy for this
 * interface from WSTimeStampService.getWSTimeStampPort.
 */
package co.com.garribex.timestamp;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Listing ObjectFactory brings its element declarations into the JAXB context, and the scoped
 * byte[] elements of the request wrappers depend on them.
 */
@WebService(name = "WSTimeStampDelegate", targetNamespace = "http://timestamp.garribex.com.co/")
@XmlSeeAlso({ ObjectFactory.class })
public interface WSTimeStampDelegate {

	// Sends the user, password and original file bytes, and returns a RespuestaSolicitudToken
	// whose estampa holds the bytes the service sends back. Unlike GenerarEstampaTiempo, this
	// operation carries no esHash flag.
	@WebMethod(operationName = "GenerarTokenEstampaTiempo")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "GenerarTokenEstampaTiempo", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.GenerarTokenEstampaTiempo")
	@ResponseWrapper(localName = "GenerarTokenEstampaTiempoResponse", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.GenerarTokenEstampaTiempoResponse")
	@Action(input = "http://timestamp.garribex.com.co/WSTimeStampDelegate/GenerarTokenEstampaTiempoRequest", output = "http://timestamp.garribex.com.co/WSTimeStampDelegate/GenerarTokenEstampaTiempoResponse")
	public RespuestaSolicitudToken generarTokenEstampaTiempo(
			@WebParam(name = "user", targetNamespace = "") String user,
			@WebParam(name = "password", targetNamespace = "") String password,
			@WebParam(name = "archivoOriginal", targetNamespace = "") byte[] archivoOriginal);

	// Takes the same inputs as GenerarTokenEstampaTiempo plus esHash and returns a
	// RespuestaSolicitud. esHash is a primitive boolean, so it is always sent, as false unless the
	// caller passes true.
	@WebMethod(operationName = "GenerarEstampaTiempo")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "GenerarEstampaTiempo", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.GenerarEstampaTiempo")
	@ResponseWrapper(localName = "GenerarEstampaTiempoResponse", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.GenerarEstampaTiempoResponse")
	@Action(input = "http://timestamp.garribex.com.co/WSTimeStampDelegate/GenerarEstampaTiempoRequest", output = "http://timestamp.garribex.com.co/WSTimeStampDelegate/GenerarEstampaTiempoResponse")
	public RespuestaSolicitud generarEstampaTiempo(
			@WebParam(name = "user", targetNamespace = "") String user,
			@WebParam(name = "password", targetNamespace = "") String password,
			@WebParam(name = "archivoOriginal", targetNamespace = "") byte[] archivoOriginal,
			@WebParam(name = "esHash", targetNamespace = "") boolean esHash);

	// Sends only the stamped file bytes with the credentials, and returns a
	// RespuestaExtraerEstampa whose timeStamp arrives as a dateTime.
	@WebMethod(operationName = "ExtraerFechaHoraEstampaTiempo")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "ExtraerFechaHoraEstampaTiempo", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.ExtraerFechaHoraEstampaTiempo")
	@ResponseWrapper(localName = "ExtraerFechaHoraEstampaTiempoResponse", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.ExtraerFechaHoraEstampaTiempoResponse")
	@Action(input = "http://timestamp.garribex.com.co/WSTimeStampDelegate/ExtraerFechaHoraEstampaTiempoRequest", output = "http://timestamp.garribex.com.co/WSTimeStampDelegate/ExtraerFechaHoraEstampaTiempoResponse")
	public RespuestaExtraerEstampa extraerFechaHoraEstampaTiempo(
			@WebParam(name = "user", targetNamespace = "") String user,
			@WebParam(name = "password", targetNamespace = "") String password,
			@WebParam(name = "archivoEstampado", targetNamespace = "") byte[] archivoEstampado);

	// The five parameters correspond by name to the fields of VerificarEstampaTiempo and follow
	// its propOrder. Both byte arrays travel as unqualified elements, and the boolean result is
	// read from the esVerificado field of RespuestaVerificarEstampa.
	@WebMethod(operationName = "VerificarEstampaTiempo")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "VerificarEstampaTiempo", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.VerificarEstampaTiempo")
	@ResponseWrapper(localName = "VerificarEstampaTiempoResponse", targetNamespace = "http://timestamp.garribex.com.co/", className = "co.com.garribex.timestamp.VerificarEstampaTiempoResponse")
	@Action(input = "http://timestamp.garribex.com.co/WSTimeStampDelegate/VerificarEstampaTiempoRequest", output = "http://timestamp.garribex.com.co/WSTimeStampDelegate/VerificarEstampaTiempoResponse")
	public RespuestaVerificarEstampa verificarEstampaTiempo(
			@WebParam(name = "user", targetNamespace = "") String user,
			@WebParam(name = "password", targetNamespace = "") String password,
			@WebParam(name = "archivoEstampado", targetNamespace = "") byte[] archivoEstampado,
			@WebParam(name = "archivoOriginal", targetNamespace = "") byte[] archivoOriginal,
			@WebParam(name = "esArchivoOriginalHash", targetNamespace = "") boolean esArchivoOriginalHash);

}
