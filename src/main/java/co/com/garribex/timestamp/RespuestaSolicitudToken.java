/*
 * Holds the result of GenerarTokenEstampaTiempo. It has the same shape as RespuestaSolicitud but
 * is bound to its own schema type, respuestaSolicitudToken.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuestaSolicitudToken", propOrder = { "estampa" })
public class RespuestaSolicitudToken
    extends Respuesta
{

    protected byte[] estampa;

    public byte[] getEstampa() {
        return estampa;
    }

    public void setEstampa(byte[] value) {
        this.estampa = value;
    }

}
