package co.com.garribex.timestamp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 *         Genera una estampa de tiempo con hash o sin hash
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenerarEstampaTiempo", propOrder = {
    "user",
    "password",
    "archivoOriginal",
    "esHash"
})
public class GenerarEstampaTiempo
{
    /**
     * Usuario que consume el servicio.
     */
    protected String              user;

    /**
     * Clave del webservice.
     */
    protected String              password;

    /**
     * Bytes del documento/hash
     */
    @XmlElementRef(name = "archivoOriginal", type = JAXBElement.class)
    protected JAXBElement<byte[]> archivoOriginal;

    /**
     * Indica si los bytes enviados son un hash o el archivo para el hash.
     */
    protected boolean             esHash;

    /**
     * Obtiene el valor de la propiedad user.
     * 
     * @return possible object is {@link String }
     */
    public String getUser()
    {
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
     * Obtiene el valor de la propiedad archivoOriginal.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public JAXBElement<byte[]> getArchivoOriginal()
    {
        // Null means the archivoOriginal element was absent. The bytes are read through getValue.
        return archivoOriginal;
    }

    /**
     * Define el valor de la propiedad archivoOriginal.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public void setArchivoOriginal(JAXBElement<byte[]> value)
    {
        // propOrder puts this element third, before esHash. A renamed field must be renamed in
        // propOrder too.
        this.archivoOriginal = value;
    }

    /**
     * Obtiene el valor de la propiedad esHash.
     * 
     */
    public boolean isEsHash()
    {
        // esHash is primitive, so an absent element reads as false and the bytes are then treated
        // as the document, not a hash.
        return esHash;
    }

    /**
     * Define el valor de la propiedad esHash.
     * 
     */
    public void setEsHash(boolean value)
    {
        this.esHash = value;
    }

}
