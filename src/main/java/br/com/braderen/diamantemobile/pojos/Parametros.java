/*
 * Holds one set of configuration values in fifteen boxed fields. Company identification and the
 * terminal and server addresses are String, the maximum discount is Double, the identifier is
 * Long, and nine options are Integer. The object is filled by the fifteen-argument constructor or
 * by the setters after the empty constructor, and the getters return each stored value unchanged.
 * No method checks ranges, formats or combinations of options, so whatever a caller stores, null
 * included, is what later reads return.
 */
package br.com.braderen.diamantemobile.pojos;

public class Parametros {

    private Long idParametros;
    private String cnpjEmpresa;
    private String nomeEmpresa;
    /**
     * No bounds are enforced, so any value, including a negative one, is stored as given.
     */
    private Double descontMaximo;
    /**
     * This and the other option fields are Integer, not Boolean, so they accept any integer or
     * null, and the class gives no meaning to particular values.
     */
    private Integer alterarPrecoVenda;
    private String idTerminal;
    /**
     * Kept as a String with no format check, exactly as the caller passes it.
     */
    private String ipServer;
    private Integer servidorLocal;
    private Integer mostrarPrecoMinimmo;
    private Integer cadastrarClientes;
    private Integer todosClientes;
    private Integer limparPedidos;
    private Integer verificarEstoque;
    private Integer tipoPreco;
    private Integer conta_corrente;

    /**
     * Leaves all fields null, so a caller reading an option before it is set gets null, and
     * unboxing it to int would throw a NullPointerException.
     */
    public Parametros() {
    }

    /**
     * The order matches the field declarations. Parameters are positional and nine are Integer, so
     * passing limparPedidos and verificarEstoque in swapped positions compiles and stores each
     * option in the other's field.
     */
    public Parametros(Long idParametros, String cnpjEmpresa, String nomeEmpresa, Double descontMaximo, Integer alterarPrecoVenda,
                      String idTerminal, String ipServer, Integer servidorLocal, Integer mostrarPrecoMinimmo, Integer cadastrarClientes,
                      Integer todosClientes, Integer limparPedidos, Integer verificarEstoque, Integer tipoPreco, Integer conta_corrente) {

        this.idParametros = idParametros;
        this.cnpjEmpresa = cnpjEmpresa;
        this.nomeEmpresa = nomeEmpresa;
        this.descontMaximo = descontMaximo;
        this.alterarPrecoVenda = alterarPrecoVenda;
        this.idTerminal = idTerminal;
        this.ipServer = ipServer;
        this.servidorLocal = servidorLocal;
        this.mostrarPrecoMinimmo = mostrarPrecoMinimmo;
        this.cadastrarClientes = cadastrarClientes;
        this.todosClientes = todosClientes;
        this.limparPedidos = limparPedidos;
        this.verificarEstoque = verificarEstoque;
        this.tipoPreco = tipoPreco;
        this.conta_corrente = conta_corrente;
    }

    /**
     * Accessors follow the alphabetical order of field names, not declaration order; each only
     * returns or replaces its field.
     */
    public Integer getAlterarPrecoVenda() {
        return alterarPrecoVenda;
    }

    public Integer getCadastrarClientes() {
        return cadastrarClientes;
    }

    public String getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    public Integer getConta_corrente() {
        return conta_corrente;
    }

    public Double getDescontMaximo() {
        return descontMaximo;
    }

    public Long getIdParametros() {
        return idParametros;
    }

    public String getIdTerminal() {
        return idTerminal;
    }

    public String getIpServer() {
        return ipServer;
    }

    public Integer getLimparPedidos() {
        return limparPedidos;
    }

    public Integer getMostrarPrecoMinimmo() {
        return mostrarPrecoMinimmo;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public Integer getServidorLocal() {
        return servidorLocal;
    }

    public Integer getTipoPreco() {
        return tipoPreco;
    }

    public Integer getTodosClientes() {
        return todosClientes;
    }

    public Integer getVerificarEstoque() {
        return verificarEstoque;
    }

    public void setAlterarPrecoVenda(Integer alterarPrecoVenda) {
        this.alterarPrecoVenda = alterarPrecoVenda;
    }

    public void setCadastrarClientes(Integer cadastrarClientes) {
        this.cadastrarClientes = cadastrarClientes;
    }

    public void setCnpjEmpresa(String cnpjEmpresa) {
        this.cnpjEmpresa = cnpjEmpresa;
    }

    public void setConta_corrente(Integer conta_corrente) {
        this.conta_corrente = conta_corrente;
    }

    public void setDescontMaximo(Double descontMaximo) {
        this.descontMaximo = descontMaximo;
    }

    public void setIdParametros(Long idParametros) {
        this.idParametros = idParametros;
    }

    public void setIdTerminal(String idTerminal) {
        this.idTerminal = idTerminal;
    }

    public void setIpServer(String ipServer) {
        this.ipServer = ipServer;
    }

    public void setLimparPedidos(Integer limparPedidos) {
        this.limparPedidos = limparPedidos;
    }

    public void setMostrarPrecoMinimmo(Integer mostrarPrecoMinimmo) {
        this.mostrarPrecoMinimmo = mostrarPrecoMinimmo;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public void setServidorLocal(Integer servidorLocal) {
        this.servidorLocal = servidorLocal;
    }

    public void setTipoPreco(Integer tipoPreco) {
        this.tipoPreco = tipoPreco;
    }

    public void setTodosClientes(Integer todosClientes) {
        this.todosClientes = todosClientes;
    }

    public void setVerificarEstoque(Integer verificarEstoque) {
        this.verificarEstoque = verificarEstoque;
    }

}
