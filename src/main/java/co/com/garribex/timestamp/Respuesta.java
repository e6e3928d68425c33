/*
 * Holds the codigo and mensaje pair shared by the four operation results, serialized in that
 * order. @XmlSeeAlso lists the four subclasses so that JAXB knows them whenever this base type is
 * bound.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuesta", propOrder = { "codigo", "mensaje" })
@XmlSeeAlso({ RespuestaVerificarEstampa.class, RespuestaSolicitudToken.class,
		RespuestaSolicitud.class, RespuestaExtraerEstampa.class })
public class Respuesta {

	protected String codigo;

	protected String mensaje;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String value) {
		this.codigo = value;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String value) {
		this.mensaje = value;
	}

}
