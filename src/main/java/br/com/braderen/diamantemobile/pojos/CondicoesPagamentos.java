/*
 * Holds one payment condition as a Long code, a name and a price-type string, set through the
 * three-argument constructor or the setters without any validation.
 */
package br.com.braderen.diamantemobile.pojos;

public class CondicoesPagamentos {

    private Long codCondicaoPagamento;
    private String nomeCondicaoPagamento;
    private String tipoPrecoCondicaoPagamento;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public CondicoesPagamentos(){

    }

    /**
     * Arguments follow field order; the name and the price type are both String, so swapping them
     * compiles and stores each in the other's field.
     */
    public CondicoesPagamentos(Long codCondicaoPagamento, String nomeCondicaoPagamento, String tipoPrecoCondicaoPagamento) {
        this.codCondicaoPagamento = codCondicaoPagamento;
        this.nomeCondicaoPagamento = nomeCondicaoPagamento;
        this.tipoPrecoCondicaoPagamento = tipoPrecoCondicaoPagamento;
    }

    public Long getCodCondicaoPagamento() {
        return codCondicaoPagamento;
    }

    public String getNomeCondicaoPagamento() {
        return nomeCondicaoPagamento;
    }

    public String getTipoPrecoCondicaoPagamento() {
        return tipoPrecoCondicaoPagamento;
    }

    public void setCodCondicaoPagamento(Long codCondicaoPagamento) {
        this.codCondicaoPagamento = codCondicaoPagamento;
    }

    public void setNomeCondicaoPagamento(String nomeCondicaoPagamento) {
        this.nomeCondicaoPagamento = nomeCondicaoPagamento;
    }

    public void setTipoPrecoCondicaoPagamento(String tipoPrecoCondicaoPagamento) {
        this.tipoPrecoCondicaoPagamento = tipoPrecoCondicaoPagamento;
    }

}
