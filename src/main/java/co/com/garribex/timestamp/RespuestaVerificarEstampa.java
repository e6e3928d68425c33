/*
 * Holds the result of VerificarEstampaTiempo. esVerificado is a primitive boolean, so it is always
 * serialized and reads false unless the service or a caller sets it.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuestaVerificarEstampa", propOrder = { "esVerificado" })
public class RespuestaVerificarEstampa
    extends Respuesta
{

    protected boolean esVerificado;

    public boolean isEsVerificado() {
        return esVerificado;
    }

    public void setEsVerificado(boolean value) {
        this.esVerificado = value;
    }

}
