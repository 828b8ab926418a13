/*
 * Holds one product row as a mutable bean: codes, group, name, unit, seven sale prices, a minimum
 * and a promotional price, stock and a kit marker. The class only stores and returns values: it
 * picks no price, checks no price against precoMinimo and changes no stock. The no-argument
 * constructor leaves every field null, while the long constructor takes its arguments in the same
 * order as the fields.
 */
package br.com.braderen.diamantemobile.pojos;

public class Produtos {
    private Long idProduto;
    private String codProduto;
    private Long codGrupo;
    private String nomeProduto;
    private String unMedida;
    /**
     * The seven tiers are separate fields with no indexed accessor. Code that picks a tier by
     * number, for example tier 3, must map that number to getPrecoVenda3() itself. Adding an
     * eighth tier needs a new field, constructor parameter, getter and setter.
     */
    private Double precoVenda1;
    private Double precoVenda2;
    private Double precoVenda3;
    private Double precoVenda4;
    private Double precoVenda5;
    private Double precoVenda6;
    private Double precoVenda7;
    /**
     * Stored next to the sale prices without any comparison, so a precoVenda1 of 5.0 with a
     * precoMinimo of 8.0 is accepted as is.
     */
    private Double precoMinimo;
    private Double precoPromocao;
    /**
     * Stock is a Double and may be null. Nothing here lowers it when a product is sold or keeps it
     * at zero or above.
     */
    private Double estoque;
    /**
     * Kept as a String that this class does not interpret.
     */
    private String produto_kit;

    public Produtos() {
    }

    /**
     * Ten Double parameters run in a row from precoVenda1 to estoque. An argument shifted by one
     * place still compiles and lands in the wrong price or stock field.
     */
    public Produtos(Long idProduto,
                    String codProduto,
                    Long codGrupo,
                    String nomeProduto,
                    String unMedida,
                    Double precoVenda1,
                    Double precoVenda2,
                    Double precoVenda3,
                    Double precoVenda4,
                    Double precoVenda5,
                    Double precoVenda6,
                    Double precoVenda7,
                    Double precoMinimo,
                    Double precoPromocao,
                    Double estoque,
                    String produto_kit) {
        this.idProduto = idProduto;
        this.codProduto = codProduto;
        this.codGrupo = codGrupo;
        this.nomeProduto = nomeProduto;
        this.unMedida = unMedida;
        this.precoVenda1 = precoVenda1;
        this.precoVenda2 = precoVenda2;
        this.precoVenda3 = precoVenda3;
        this.precoVenda4 = precoVenda4;
        this.precoVenda5 = precoVenda5;
        this.precoVenda6 = precoVenda6;
        this.precoVenda7 = precoVenda7;
        this.precoMinimo = precoMinimo;
        this.precoPromocao = precoPromocao;
        this.estoque = estoque;
        this.produto_kit = produto_kit;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public Double getEstoque() {
        return estoque;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public Double getPrecoMinimo() {
        return precoMinimo;
    }

    public Double getPrecoPromocao() {
        return precoPromocao;
    }

    public Double getPrecoVenda1() {
        return precoVenda1;
    }

    public Double getPrecoVenda2() {
        return precoVenda2;
    }

    public Double getPrecoVenda3() {
        return precoVenda3;
    }

    public Double getPrecoVenda4() {
        return precoVenda4;
    }

    public Double getPrecoVenda5() {
        return precoVenda5;
    }

    public Double getPrecoVenda6() {
        return precoVenda6;
    }

    public Double getPrecoVenda7() {
        return precoVenda7;
    }

    public String getProduto_kit() {
        return produto_kit;
    }

    public String getUnMedida() {
        return unMedida;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public void setEstoque(Double estoque) {
        this.estoque = estoque;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public void setPrecoMinimo(Double precoMinimo) {
        this.precoMinimo = precoMinimo;
    }

    public void setPrecoPromocao(Double precoPromocao) {
        this.precoPromocao = precoPromocao;
    }

    public void setPrecoVenda1(Double precoVenda1) {
        this.precoVenda1 = precoVenda1;
    }

    public void setPrecoVenda2(Double precoVenda2) {
        this.precoVenda2 = precoVenda2;
    }

    public void setPrecoVenda3(Double precoVenda3) {
        this.precoVenda3 = precoVenda3;
    }

    public void setPrecoVenda4(Double precoVenda4) {
        this.precoVenda4 = precoVenda4;
    }

    public void setPrecoVenda5(Double precoVenda5) {
        this.precoVenda5 = precoVenda5;
    }

    public void setPrecoVenda6(Double precoVenda6) {
        this.precoVenda6 = precoVenda6;
    }

    public void setPrecoVenda7(Double precoVenda7) {
        this.precoVenda7 = precoVenda7;
    }

    public void setProduto_kit(String produto_kit) {
        this.produto_kit = produto_kit;
    }

    public void setUnMedida(String unMedida) {
        this.unMedida = unMedida;
    }
}
