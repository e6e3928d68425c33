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
@XmlType(name = "GenerarEstampaTiempoResponse", propOrder = {
    "_return"
})
public class GenerarEstampaTiempoResponse
{
    @XmlElement(name = "return")
    protected RespuestaSolicitud _return;

    /**
     * Obtiene el valor de la propiedad return.
     * 
     * @return possible object is {@link RespuestaSolicitud }
     */
    public RespuestaSolicitud getReturn()
    {
        // Null when the response carried no return element.
        return _return;
    }

    /**
     * Define el valor de la propiedad return.
     * 
     * @param value allowed object is {@link RespuestaSolicitud }
     */
    public void setReturn(RespuestaSolicitud value)
    {
        this._return = value;
    }

}
