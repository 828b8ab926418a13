/*
 * Bundles a set of sales figures for one seller into a single object. Counts are held as Long and
 * money totals and quantities as Double, except the top product, which is a String. The object is
 * filled all at once by the fifteen-argument constructor or field by field after the empty
 * constructor, and read back through getters that return the stored values unchanged. Nothing here
 * computes, sums or cross-checks the figures: each value is whatever the caller supplied, and any
 * field not supplied stays null.
 */
package br.com.braderen.diamantemobile.pojos;

public class InfoVendas {

    private Long codvendedor;                                 //VENDEDOR ATUAL
    private Long mix_clientes;                                //MIX DE CLIENTES ATENDIDOS
    private Long clientes_atendido;                           //TOTAL DE CLIENTES ATENDIDOS
    private Long clientes_inadimplentes;                      //TOTAL DE CLIENTES INADIMPLENTES
    private Double total_inadimplencia;                       //TOTAL DE INADIMPLENCIA
    /**
     * Stored as a Long code, not as a Clientes object, so only the customer's code travels with
     * these figures.
     */
    private Long cliente_principal;                           //CLIENTE PRINCIPAL - MAIS FATURA MAIOR VALOR
    private Double venda_cliente_principal;                   //VENDA DO CLIENTE PRINCIPAL
    /**
     * Unlike cliente_principal, the top product is kept as a String rather than as a numeric code.
     */
    private String produto_mais_vendido;                      //PRODUTO MAIS VENDIDO
    /**
     * Double rather than Long, so fractional quantities are kept as given.
     */
    private Double quantidade_vendida;                        //QUANTIDADE VENDIDA DO PRODUTO MAIS VENDIDO
    private Long mix_produtos;                                //MIX DE PRODUTOS ATENDIDOS
    private Long produto_vendido;                             //TOTAL DE PRODUTOS VENDIDOS
    private Double total_vendas;                              //TOTAL DE VENDAS
    private Double total_comissao;                            //TOTAL DE COMISSAO
    private Double total_receber;                             //TOTAL A RECEBER
    private Long quantidade_pedidos;                          //TOTAL DE PEDIDOS

    /**
     * Leaves all fifteen fields null, so getters return null until their setters run, and unboxing
     * such a result to a primitive throws a NullPointerException.
     */
    public InfoVendas(){

    }

    /**
     * Parameters mirror field order. Several neighbours share a type, such as mix_clientes,
     * clientes_atendido and clientes_inadimplentes, so passing two of them swapped still compiles
     * and silently stores each count in the other's field.
     */
    public InfoVendas(Long codvendedor, Long mix_clientes, Long clientes_atendido, Long clientes_inadimplentes, Double total_inadimplencia, Long cliente_principal, Double venda_cliente_principal, String produto_mais_vendido, Double quantidade_vendida, Long mix_produtos, Long produto_vendido, Double total_vendas, Double total_comissao, Double total_receber, Long quantidade_pedidos) {
        this.codvendedor = codvendedor;
        this.mix_clientes = mix_clientes;
        this.clientes_atendido = clientes_atendido;
        this.clientes_inadimplentes = clientes_inadimplentes;
        this.total_inadimplencia = total_inadimplencia;
        this.cliente_principal = cliente_principal;
        this.venda_cliente_principal = venda_cliente_principal;
        this.produto_mais_vendido = produto_mais_vendido;
        this.quantidade_vendida = quantidade_vendida;
        this.mix_produtos = mix_produtos;
        this.produto_vendido = produto_vendido;
        this.total_vendas = total_vendas;
        this.total_comissao = total_comissao;
        this.total_receber = total_receber;
        this.quantidade_pedidos = quantidade_pedidos;
    }

    /**
     * Getters and setters are arranged alphabetically by field name rather than in declaration
     * order.
     */
    public Long getCliente_principal() {
        return cliente_principal;
    }

    public Long getClientes_atendido() {
        return clientes_atendido;
    }

    public Long getClientes_inadimplentes() {
        return clientes_inadimplentes;
    }

    public Long getCodvendedor() {
        return codvendedor;
    }

    public Long getMix_clientes() {
        return mix_clientes;
    }

    public Long getMix_produtos() {
        return mix_produtos;
    }

    public String getProduto_mais_vendido() {
        return produto_mais_vendido;
    }

    public Long getProduto_vendido() {
        return produto_vendido;
    }

    public Long getQuantidade_pedidos() {
        return quantidade_pedidos;
    }

    public Double getQuantidade_vendida() {
        return quantidade_vendida;
    }

    public Double getTotal_comissao() {
        return total_comissao;
    }

    public Double getTotal_inadimplencia() {
        return total_inadimplencia;
    }

    /**
     * Returns the stored figure as supplied; it is not derived from total_vendas or
     * total_comissao.
     */
    public Double getTotal_receber() {
        return total_receber;
    }

    public Double getTotal_vendas() {
        return total_vendas;
    }

    public Double getVenda_cliente_principal() {
        return venda_cliente_principal;
    }

    public void setCliente_principal(Long cliente_principal) {
        this.cliente_principal = cliente_principal;
    }

    public void setClientes_atendido(Long clientes_atendido) {
        this.clientes_atendido = clientes_atendido;
    }

    public void setClientes_inadimplentes(Long clientes_inadimplentes) {
        this.clientes_inadimplentes = clientes_inadimplentes;
    }

    public void setCodvendedor(Long codvendedor) {
        this.codvendedor = codvendedor;
    }

    public void setMix_clientes(Long mix_clientes) {
        this.mix_clientes = mix_clientes;
    }

    public void setMix_produtos(Long mix_produtos) {
        this.mix_produtos = mix_produtos;
    }

    public void setProduto_mais_vendido(String produto_mais_vendido) {
        this.produto_mais_vendido = produto_mais_vendido;
    }

    public void setProduto_vendido(Long produto_vendido) {
        this.produto_vendido = produto_vendido;
    }

    public void setQuantidade_pedidos(Long quantidade_pedidos) {
        this.quantidade_pedidos = quantidade_pedidos;
    }

    public void setQuantidade_vendida(Double quantidade_vendida) {
        this.quantidade_vendida = quantidade_vendida;
    }

    public void setTotal_comissao(Double total_comissao) {
        this.total_comissao = total_comissao;
    }

    public void setTotal_inadimplencia(Double total_inadimplencia) {
        this.total_inadimplencia = total_inadimplencia;
    }

    public void setTotal_receber(Double total_receber) {
        this.total_receber = total_receber;
    }

    public void setTotal_vendas(Double total_vendas) {
        this.total_vendas = total_vendas;
    }

    public void setVenda_cliente_principal(Double venda_cliente_principal) {
        this.venda_cliente_principal = venda_cliente_principal;
    }

}
