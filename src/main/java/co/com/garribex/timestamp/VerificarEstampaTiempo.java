/*
 * Wraps the VerificarEstampaTiempo request, carrying credentials, the stamped file, the original
 * file and a flag, serialized in the listed propOrder. Both byte fields are JAXBElement
 * references, so each takes its element name and scope from the ObjectFactory declarations scoped
 * to this class. Those values should come from
 * ObjectFactory.createVerificarEstampaTiempoArchivoEstampado and
 * createVerificarEstampaTiempoArchivoOriginal.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerificarEstampaTiempo", propOrder = { "user", "password",
    "archivoEstampado", "archivoOriginal", "esArchivoOriginalHash" })
public class VerificarEstampaTiempo {

	protected String user;
	protected String password;
	
	// A null JAXBElement leaves this element out of the message.
	@XmlElementRef(name = "archivoEstampado", type = JAXBElement.class)
	protected JAXBElement<byte[]> archivoEstampado;
	@XmlElementRef(name = "archivoOriginal", type = JAXBElement.class)
	protected JAXBElement<byte[]> archivoOriginal;
	// As a primitive, the flag is always sent, as false when never set.
	protected boolean esArchivoOriginalHash;
    

	public String getUser() {
		return user;
	}

	public void setUser(String value) {
		this.user = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public JAXBElement<byte[]> getArchivoEstampado() {
		return archivoEstampado;
	}

	public void setArchivoEstampado(JAXBElement<byte[]> value) {
		this.archivoEstampado = value;
	}

	public JAXBElement<byte[]> getArchivoOriginal() {
		return archivoOriginal;
	}

	public void setArchivoOriginal(JAXBElement<byte[]> value) {
		this.archivoOriginal = value;
	}

	public boolean isEsArchivoOriginalHash() {
		return esArchivoOriginalHash;
	}

	public void setEsArchivoOriginalHash(boolean value) {
		this.esArchivoOriginalHash = value;
	}

}
