/*
 * Plain data holder for one directory entry: a name, an image string, a path, a file count and a
 * hidden flag, each written through a setter and read through a getter.
 */
package com.CalmeZo.amcompany.status.Objects;

public class Directory{
    private String nombre;
    private String imagen,ruta;
    /**
     * Until its setter runs, this count reads 0, oculto reads false and the String fields read
     * null.
     */
    private long CantidadFile;
    private boolean  oculto;

    public void setImagen(String imagen){
        this.imagen=imagen;
    }
    public void setNombre(String nombre){
        this.nombre =nombre;
    }
    public void setCantidadFile(long cantidadfile){
        this.CantidadFile =cantidadfile;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }
    public void setOculto(boolean oculto) {
        this.oculto = oculto;
    }

    public String getNombre(){
        return nombre;
    }
    public String getImagen(){
        return imagen;
    }
    public long getCantidadFile(){
        return CantidadFile;
    }
    public String getruta(){
        return ruta;
    }
    public boolean getOculto(){
        return oculto;
    }
}
