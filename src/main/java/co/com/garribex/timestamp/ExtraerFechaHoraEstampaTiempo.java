package co.com.garribex.timestamp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 *         Extraer la fecha de una estampa de tiempo
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtraerFechaHoraEstampaTiempo", propOrder = {
	"user",
	"password",
    "archivoEstampado"
})
public class ExtraerFechaHoraEstampaTiempo
{
    /**
     * Usuario que consume el servicio
     */
    protected String              user;

    /**
     * Clave del webservice
     */
    protected String              password;

    /**
     * Estampa de tiempo a extraer la información
     */
    @XmlElementRef(name = "archivoEstampado", type = JAXBElement.class)
    protected JAXBElement<byte[]> archivoEstampado;

    /**
     * Obtiene el valor de la propiedad user.
     * 
     * @return possible object is {@link String }
     */
    public String getUser()
    {
        // Null when the user element was absent. JAXB fills the field directly because access is
        // FIELD.
        return user;
    }

    /**
     * Define el valor de la propiedad user.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUser(String value)
    {
        this.user = value;
    }

    /**
     * Obtiene el valor de la propiedad password.
     * 
     * @return possible object is {@link String }
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Define el valor de la propiedad password.
     * 
     * @param value allowed object is {@link String }
     */
    public void setPassword(String value)
    {
        this.password = value;
    }

    /**
     * Obtiene el valor de la propiedad archivoEstampado.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public JAXBElement<byte[]> getArchivoEstampado()
    {
        // Null means the archivoEstampado element was absent from the message. The bytes are read
        // through getValue.
        return archivoEstampado;
    }

    /**
     * Define el valor de la propiedad archivoEstampado.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public void setArchivoEstampado(JAXBElement<byte[]> value)
    {
        // propOrder places this element after user and password. Renaming the field requires the
        // same change in propOrder.
        this.archivoEstampado = value;
    }

}
