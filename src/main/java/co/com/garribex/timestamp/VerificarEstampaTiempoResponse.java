/*
 * Wraps the VerificarEstampaTiempo response, holding the RespuestaVerificarEstampa result in an
 * element named return. The Java field starts with an underscore because return is a Java keyword.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerificarEstampaTiempoResponse", propOrder = { "_return" })
public class VerificarEstampaTiempoResponse {

	@XmlElement(name = "return")
	protected RespuestaVerificarEstampa _return;

	public RespuestaVerificarEstampa getReturn() {
		return _return;
	}

	public void setReturn(RespuestaVerificarEstampa value) {
		this._return = value;
	}

}
