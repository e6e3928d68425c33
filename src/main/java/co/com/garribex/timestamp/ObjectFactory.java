/*
 * Registers the JAXB factory for the timestamp web service's request, response and result types,
 * and declares the XML elements that wrap them. The QName constants hold the element names. The
 * wrapper-element factories pass a null scope, so their elements are global and can stand alone as
 * a message body. The four byte[] factories pass a scope class, so the unqualified archivoOriginal
 * and archivoEstampado elements resolve only inside the request type that names them. JAXB finds
 * this registry through the @XmlSeeAlso on WSTimeStampDelegate, and the @XmlElementRef fields of
 * the request classes resolve against the declarations here.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _GenerarEstampaTiempoArchivoOriginal_QNAME = new QName(
			"", "archivoOriginal");
	private final static QName _GenerarTokenEstampaTiempoResponse_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"GenerarTokenEstampaTiempoResponse");
	private final static QName _GenerarEstampaTiempo_QNAME = new QName(
			"http://timestamp.garribex.com.co/", "GenerarEstampaTiempo");
	private final static QName _GenerarTokenEstampaTiempo_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"GenerarTokenEstampaTiempo");
	private final static QName _GenerarEstampaTiempoResponse_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"GenerarEstampaTiempoResponse");
	private final static QName _ExtraerFechaHoraEstampaTiempo_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"ExtraerFechaHoraEstampaTiempo");
	private final static QName _ExtraerFechaHoraEstampaTiempoResponse_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"ExtraerFechaHoraEstampaTiempoResponse");
	private final static QName _VerificarEstampaTiempo_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"VerificarEstampaTiempo");
	private final static QName _VerificarEstampaTiempoResponse_QNAME = new QName(
			"http://timestamp.garribex.com.co/",
			"VerificarEstampaTiempoResponse");
	/**
	 * This unqualified name is shared by the declarations scoped to ExtraerFechaHoraEstampaTiempo
	 * and to VerificarEstampaTiempo.
	 */
	private final static QName _ExtraerFechaHoraEstampaTiempoArchivoEstampado_QNAME = new QName(
			"", "archivoEstampado");

	/**
	 * JAXB creates the registry by reflection, so it keeps a public no-argument constructor.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each plain factory returns a new instance with every field at its default: null for
	 * references and false for the primitive flags.
	 */
	public ExtraerFechaHoraEstampaTiempo createExtraerFechaHoraEstampaTiempo() {
		return new ExtraerFechaHoraEstampaTiempo();
	}

	public VerificarEstampaTiempo createVerificarEstampaTiempo() {
		return new VerificarEstampaTiempo();
	}

	public GenerarEstampaTiempoResponse createGenerarEstampaTiempoResponse() {
		return new GenerarEstampaTiempoResponse();
	}

	public VerificarEstampaTiempoResponse createVerificarEstampaTiempoResponse() {
		return new VerificarEstampaTiempoResponse();
	}

	public GenerarTokenEstampaTiempoResponse createGenerarTokenEstampaTiempoResponse() {
		return new GenerarTokenEstampaTiempoResponse();
	}

	public GenerarTokenEstampaTiempo createGenerarTokenEstampaTiempo() {
		return new GenerarTokenEstampaTiempo();
	}

	public ExtraerFechaHoraEstampaTiempoResponse createExtraerFechaHoraEstampaTiempoResponse() {
		return new ExtraerFechaHoraEstampaTiempoResponse();
	}

	public GenerarEstampaTiempo createGenerarEstampaTiempo() {
		return new GenerarEstampaTiempo();
	}

	public RespuestaVerificarEstampa createRespuestaVerificarEstampa() {
		return new RespuestaVerificarEstampa();
	}

	public RespuestaSolicitudToken createRespuestaSolicitudToken() {
		return new RespuestaSolicitudToken();
	}

	public RespuestaSolicitud createRespuestaSolicitud() {
		return new RespuestaSolicitud();
	}

	/**
	 * The base Respuesta is concrete, so it can be created directly as well as through its four
	 * subclasses.
	 */
	public Respuesta createRespuesta() {
		return new Respuesta();
	}

	public RespuestaExtraerEstampa createRespuestaExtraerEstampa() {
		return new RespuestaExtraerEstampa();
	}

	/**
	 * A scope of GenerarEstampaTiempo.class makes this declaration apply only when archivoOriginal
	 * is a child of that type. The JAXBElement records the name, the declared byte[] type and the
	 * scope together with the value.
	 */
	@XmlElementDecl(namespace = "", name = "archivoOriginal", scope = GenerarEstampaTiempo.class)
	public JAXBElement<byte[]> createGenerarEstampaTiempoArchivoOriginal(byte[] value) {
		return new JAXBElement<byte[]>(
				_GenerarEstampaTiempoArchivoOriginal_QNAME, byte[].class,
				GenerarEstampaTiempo.class, value);
	}

	/**
	 * A null scope makes the declaration global, which lets this wrapper appear as the body
	 * element of a response.
	 */
	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "GenerarTokenEstampaTiempoResponse")
	public JAXBElement<GenerarTokenEstampaTiempoResponse> createGenerarTokenEstampaTiempoResponse(
			GenerarTokenEstampaTiempoResponse value) {
		return new JAXBElement<GenerarTokenEstampaTiempoResponse>(
				_GenerarTokenEstampaTiempoResponse_QNAME,
				GenerarTokenEstampaTiempoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "GenerarEstampaTiempo")
	public JAXBElement<GenerarEstampaTiempo> createGenerarEstampaTiempo(
			GenerarEstampaTiempo value) {
		return new JAXBElement<GenerarEstampaTiempo>(
				_GenerarEstampaTiempo_QNAME, GenerarEstampaTiempo.class, null,
				value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "GenerarTokenEstampaTiempo")
	public JAXBElement<GenerarTokenEstampaTiempo> createGenerarTokenEstampaTiempo(
			GenerarTokenEstampaTiempo value) {
		return new JAXBElement<GenerarTokenEstampaTiempo>(
				_GenerarTokenEstampaTiempo_QNAME,
				GenerarTokenEstampaTiempo.class, null, value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "GenerarEstampaTiempoResponse")
	public JAXBElement<GenerarEstampaTiempoResponse> createGenerarEstampaTiempoResponse(
			GenerarEstampaTiempoResponse value) {
		return new JAXBElement<GenerarEstampaTiempoResponse>(
				_GenerarEstampaTiempoResponse_QNAME,
				GenerarEstampaTiempoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "ExtraerFechaHoraEstampaTiempo")
	public JAXBElement<ExtraerFechaHoraEstampaTiempo> createExtraerFechaHoraEstampaTiempo(
			ExtraerFechaHoraEstampaTiempo value) {
		return new JAXBElement<ExtraerFechaHoraEstampaTiempo>(
				_ExtraerFechaHoraEstampaTiempo_QNAME,
				ExtraerFechaHoraEstampaTiempo.class, null, value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "ExtraerFechaHoraEstampaTiempoResponse")
	public JAXBElement<ExtraerFechaHoraEstampaTiempoResponse> createExtraerFechaHoraEstampaTiempoResponse(
			ExtraerFechaHoraEstampaTiempoResponse value) {
		return new JAXBElement<ExtraerFechaHoraEstampaTiempoResponse>(
				_ExtraerFechaHoraEstampaTiempoResponse_QNAME,
				ExtraerFechaHoraEstampaTiempoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "VerificarEstampaTiempo")
	public JAXBElement<VerificarEstampaTiempo> createVerificarEstampaTiempo(
			VerificarEstampaTiempo value) {
		return new JAXBElement<VerificarEstampaTiempo>(
				_VerificarEstampaTiempo_QNAME, VerificarEstampaTiempo.class,
				null, value);
	}

	@XmlElementDecl(namespace = "http://timestamp.garribex.com.co/", name = "VerificarEstampaTiempoResponse")
	public JAXBElement<VerificarEstampaTiempoResponse> createVerificarEstampaTiempoResponse(
			VerificarEstampaTiempoResponse value) {
		return new JAXBElement<VerificarEstampaTiempoResponse>(
				_VerificarEstampaTiempoResponse_QNAME,
				VerificarEstampaTiempoResponse.class, null, value);
	}

	/**
	 * This uses the same QName as the declaration scoped to GenerarEstampaTiempo, but with a
	 * different scope. JAXB keys element declarations on both name and scope, so the two coexist
	 * without conflict.
	 */
	@XmlElementDecl(namespace = "", name = "archivoOriginal", scope = GenerarTokenEstampaTiempo.class)
	public JAXBElement<byte[]> createGenerarTokenEstampaTiempoArchivoOriginal(byte[] value) {
		return new JAXBElement<byte[]>(
				_GenerarEstampaTiempoArchivoOriginal_QNAME, byte[].class,
				GenerarTokenEstampaTiempo.class, value);
	}

	@XmlElementDecl(namespace = "", name = "archivoEstampado", scope = ExtraerFechaHoraEstampaTiempo.class)
	public JAXBElement<byte[]> createExtraerFechaHoraEstampaTiempoArchivoEstampado(byte[] value) {
		return new JAXBElement<byte[]>(
				_ExtraerFechaHoraEstampaTiempoArchivoEstampado_QNAME,
				byte[].class, ExtraerFechaHoraEstampaTiempo.class,
				value);
	}

	/**
	 * VerificarEstampaTiempo takes both archivoOriginal and archivoEstampado, so it needs its own
	 * scoped declaration for each.
	 */
	@XmlElementDecl(namespace = "", name = "archivoOriginal", scope = VerificarEstampaTiempo.class)
	public JAXBElement<byte[]> createVerificarEstampaTiempoArchivoOriginal(byte[] value) {
		return new JAXBElement<byte[]>(
				_GenerarEstampaTiempoArchivoOriginal_QNAME, byte[].class,
				VerificarEstampaTiempo.class, value);
	}

	@XmlElementDecl(namespace = "", name = "archivoEstampado", scope = VerificarEstampaTiempo.class)
	public JAXBElement<byte[]> createVerificarEstampaTiempoArchivoEstampado(byte[] value) {
		return new JAXBElement<byte[]>(
				_ExtraerFechaHoraEstampaTiempoArchivoEstampado_QNAME,
				byte[].class, VerificarEstampaTiempo.class, value);
	}

}
