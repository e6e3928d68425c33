package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result travels under the element name return. The field is _return because return is a Java
 * keyword.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenerarTokenEstampaTiempoResponse", propOrder = {
    "_return"
})
public class GenerarTokenEstampaTiempoResponse
{
    @XmlElement(name = "return")
    protected RespuestaSolicitudToken _return;

    /**
     * Obtiene el valor de la propiedad return.
     * 
     * @return possible object is {@link RespuestaSolicitudToken }
     */
    public RespuestaSolicitudToken getReturn()
    {
        // Null when the response carried no return element.
        return _return;
    }

    /**
     * Define el valor de la propiedad return.
     * 
     * @param value allowed object is {@link RespuestaSolicitudToken }
     */
    public void setReturn(RespuestaSolicitudToken value)
    {
        this._return = value;
    }

}
