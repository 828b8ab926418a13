/*
 * Holds one order line as a mutable bean: parent order id, product code and description, customer
 * document, quantity, two prices, discount, addition and line total. Nothing is validated or
 * computed, and the no-argument constructor leaves every field null.
 */
package br.com.braderen.diamantemobile.pojos;

public class Pedidos_Itens {
    private Long id;
    /**
     * A plain Long with no reference to a Pedidos_Cab object, so grouping lines under an order by
     * this value happens outside this class.
     */
    private Long idPedido;
    private String codProduto;
    private String cpf_cnpj;
    private String descricao;
    private Double quantidade;
    private Double precoVenda;
    private Double precoVendido;
    private Double desconto;
    private Double adicional;
    /**
     * Not derived from the other amounts. Changing quantidade from 2.0 to 3.0 leaves
     * getValor_total() unchanged, so callers must recompute and set it themselves.
     */
    private Double valor_total;


    public Pedidos_Itens() {
    }

    /**
     * The parameter order differs from the field order: cpf_cnpj and descricao come after
     * adicional and before valor_total. The five Double parameters sit next to each other, so
     * swapping two of them, such as precoVenda and precoVendido, still compiles.
     */
    public Pedidos_Itens(Long id,
                         Long idPedido,
                         String codProduto,
                         Double quantidade,
                         Double precoVenda,
                         Double precoVendido,
                         Double desconto,
                         Double adicional,
                         String cpf_cnpj,
                         String descricao,
                         Double valor_total) {

        this.id = id;
        this.idPedido = idPedido;
        this.codProduto = codProduto;
        this.quantidade = quantidade;
        this.precoVenda = precoVenda;
        this.precoVendido = precoVendido;
        this.desconto = desconto;
        this.adicional = adicional;
        this.cpf_cnpj = cpf_cnpj;
        this.descricao = descricao;
        this.valor_total = valor_total;
    }

    public Double getAdicional() {
        return adicional;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public String getCpf_cnpj() {
        return cpf_cnpj;
    }

    public Double getDesconto() {
        return desconto;
    }

    public String getDescricao() {
        return descricao;
    }

    public Long getId() {
        return id;
    }

    public Long getIdPedido() {
        return idPedido;
    }

    public Double getPrecoVenda() {
        return precoVenda;
    }

    public Double getPrecoVendido() {
        return precoVendido;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public Double getValor_total() {
        return valor_total;
    }

    public void setAdicional(Double adicional) {
        this.adicional = adicional;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public void setCpf_cnpj(String cpf_cnpj) {
        this.cpf_cnpj = cpf_cnpj;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdPedido(Long idPedido) {
        this.idPedido = idPedido;
    }

    public void setPrecoVenda(Double precoVenda) {
        this.precoVenda = precoVenda;
    }

    public void setPrecoVendido(Double precoVendido) {
        this.precoVendido = precoVendido;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setValor_total(Double valor_total) {
        this.valor_total = valor_total;
    }
}
