/*
 * Holds one group as a Long code and a String name, set through the two-argument constructor or
 * the setters; an object made with the empty constructor reads null for both until they are set.
 */
package br.com.braderen.diamantemobile.pojos;

public class Grupos {
    private Long codGrupo;
    private String nomeGrupo;

    public Grupos(){

    }

    public Grupos(Long codGrupo, String nomeGrupo) {
        this.codGrupo = codGrupo;
        this.nomeGrupo = nomeGrupo;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public String getNomeGrupo() {
        return nomeGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public void setNomeGrupo(String nomeGrupo) {
        this.nomeGrupo = nomeGrupo;
    }
}
