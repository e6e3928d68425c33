package co.com.garribex.kronos;

import co.com.garribex.kronos.exception.KronosException;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Interfaz que implementa cada tipo de autenticación con el servidor TSA.
 * </p>
 */
public interface TSAAuthentication
{

    /**
     * <p>
     * Valida que la autenticación tenga los datos necesarios para autenticar con el TSA.
     * </p>
     * 
     * @throws KronosException
     *             Si algún dato de la autenticación es incorrecto, con la indicación de la falla encontrada.
     */
    void validate() throws KronosException;
}
